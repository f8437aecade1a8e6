/*
 * Maps rows of the OFF_LINE_LOCAL_TEAM_USER_DATA table to OffLineLocalTeamUserData objects and
 * back. Properties fixes the column order 0–6, and that order is reused throughout: as the column
 * list in createTable, as the 1-based bind positions in bindEntity, and as the cursor offsets in
 * createEntity and readEntityInto. The greenDAO base class drives the flow. On insert it binds
 * values, runs the statement and passes the new row id back; on query it builds objects through
 * readEntity and readKey.
 */
package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the OFF_LINE_LOCAL_TEAM_USER_DATA table. The framework callbacks at the bottom delegate
 * to the typed helpers.
 */
public class OffLineLocalTeamUserDataDao extends AbstractDao<OffLineLocalTeamUserData,Long>{
    /**
     * Stored unquoted here and wrapped in double quotes by each SQL statement below.
     */
    public static final String TABLENAME = "OFF_LINE_LOCAL_TEAM_USER_DATA";

    /**
     * Each Property's ordinal is its column position. Query builders use these to name columns,
     * for example Properties.AccountId filters on USER_ID.
     */
    public static class Properties{
        /**
         * Only Id is the primary key; it is stored in the _id column as a nullable Long, so an
         * unsaved entity has no key.
         */
        public final static Property Id = new Property(0,Long.class,"id",true,"_id");
        public final static Property AccountId = new Property(1,Long.class,"userId",false,"USER_ID");
        public final static Property BranchId = new Property(2,Long.class,"groupId",false,"GROUP_ID");
        public final static Property TeamName = new Property(3,String.class,"teamName",false,"TEAM_NAME");
        public final static Property TeamId = new Property(4,Long.class,"teamId",false,"TEAM_ID");
        public final static Property TeamUserId = new Property(5,String.class,"teamUserId",false,"TEAM_USER_ID");
        public final static Property DisplayNames = new Property(6,String.class,"displayNames",false,"DISPLAY_NAMES");
    }

    public OffLineLocalTeamUserDataDao(DaoConfig config,DaoSession daoSession){
        super(config,daoSession);
    }

    public static void createTable(Database db,boolean ifNotExists){
        String constraint = ifNotExists?"IF NOT EXISTS ":"";
        // The column order here must match the Properties ordinals, since reads use positions
        // rather than names. _id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted
        // row.
        db.execSQL("CREATE TABLE " +constraint+"\""+TABLENAME+"\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +//0:id
                "\"USER_ID\" INTEGER," +//1:userId
                "\"GROUP_ID\" INTEGER," +//2:groupId
                "\"TEAM_NAME\" TEXT," +//3:teamName
                "\"TEAM_ID\" INTEGER," +//4:teamId
                "\"TEAM_USER_ID\" TEXT," +//5:teamUserId
                "\"DISPLAY_NAMES\" TEXT);");//6:displayNames
    }

    /**
     * With ifExists true, dropping an absent table does nothing; with false, SQLite raises an
     * error.
     */
    public static void dropTable(Database db,boolean ifExists){
        String sql = "DROP TABLE "+(ifExists?"IF EXISTS ":"")+"\""+TABLENAME+"\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are ordinal plus one because SQLite parameters start at 1; for example,
     * teamName (ordinal 3) binds at position 4.
     */
    protected final void bindEntity(SQLiteStatement stmt,OffLineLocalTeamUserData entity){
        // Statements are reused across entities, so values from the previous row are cleared
        // first. A null field is then left unbound and stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next row id on insert.
        if (id!=null){
            stmt.bindLong(1,id);
        }

        Long userId = entity.getUserId();
        if (userId!=null){
            stmt.bindLong(2,userId);
        }

        Long groupId = entity.getGroupId();
        if (groupId!=null){
            stmt.bindLong(3,groupId);
        }

        String teamName = entity.getTeamName();
        if (teamName!=null){
            stmt.bindString(4,teamName);
        }

        Long teamId = entity.getTeamId();
        if (teamId!=null){
            stmt.bindLong(5,teamId);
        }

        String teamUserId =  entity.getTeamUserId();
        if (teamUserId!=null){
            stmt.bindString(6,teamUserId);
        }

        String displayNames = entity.getDisplayNames();
        if (displayNames!=null){
            stmt.bindString(7,displayNames);
        }
    }

    /**
     * Uses the same positions and null handling as the SQLiteStatement version; the two must stay
     * identical or the two insert paths would store different rows.
     */
    protected final void bindEntity(DatabaseStatement stmt,OffLineLocalTeamUserData entity){
        stmt.clearBindings();

        Long id = entity.getId();
        if (id!=null){
            stmt.bindLong(1,id);
        }

        Long userId = entity.getUserId();
        if (userId!=null){
            stmt.bindLong(2,userId);
        }

        Long groupId = entity.getGroupId();
        if (groupId!=null){
            stmt.bindLong(3,groupId);
        }

        String teamName = entity.getTeamName();
        if (teamName!=null){
            stmt.bindString(4,teamName);
        }

        Long teamId = entity.getTeamId();
        if (teamId!=null){
            stmt.bindLong(5,teamId);
        }

        String teamUserId =  entity.getTeamUserId();
        if (teamUserId!=null){
            stmt.bindString(6,teamUserId);
        }

        String displayNames = entity.getDisplayNames();
        if (displayNames!=null){
            stmt.bindString(7,displayNames);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor; it is nonzero when they follow
     * another table's columns in a joined row.
     */
    public Long readId(Cursor cursor,int offset){
        return cursor.isNull(offset+0)?null:cursor.getLong(offset+0);
    }

    /**
     * Reads the seven columns by position; with offset 7, id comes from column 7 and displayNames
     * from column 13. Each isNull check keeps SQL NULL as Java null rather than 0.
     */
    public OffLineLocalTeamUserData createEntity(Cursor cursor,int offset){
        OffLineLocalTeamUserData entity = new OffLineLocalTeamUserData(
                cursor.isNull(offset+0)?null:cursor.getLong(offset+0),
                cursor.isNull(offset+1)?null:cursor.getLong(offset+1),
                cursor.isNull(offset+2)?null:cursor.getLong(offset+2),
                cursor.isNull(offset+3)?null:cursor.getString(offset+3),
                cursor.isNull(offset+4)?null:cursor.getLong(offset+4),
                cursor.isNull(offset+5)?null:cursor.getString(offset+5),
                cursor.isNull(offset+6)?null:cursor.getString(offset+6)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object, including the id, so a cached instance can be
     * refreshed in place.
     */
    public void readEntityInto(Cursor cursor,OffLineLocalTeamUserData entity,int offset){
        entity.setId(cursor.isNull(offset+0)?null:cursor.getLong(offset+0));
        entity.setUserId(cursor.isNull(offset+1)?null:cursor.getLong(offset+1));
        entity.setGroupId(cursor.isNull(offset+2)?null:cursor.getLong(offset+2));
        entity.setTeamName(cursor.isNull(offset+3)?null:cursor.getString(offset+3));
        entity.setTeamId(cursor.isNull(offset+4)?null:cursor.getLong(offset+4));
        entity.setTeamUserId(cursor.isNull(offset+5)?null:cursor.getString(offset+5));
        entity.setDisplayNames(cursor.isNull(offset+6)?null:cursor.getString(offset+6));
    }

    /**
     * Stores the row id SQLite assigned into the entity, so later updates and deletes target the
     * same row.
     */
    protected final Long setInsertedId(OffLineLocalTeamUserData entity,long rowId){
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public Long getEntityKey(OffLineLocalTeamUserData entity){
        if (entity!=null){
            return entity.getId();
        }else{
            return null;
        }
    }

    /**
     * Reports whether the entity already carries an id; it is false for an entity built without
     * one.
     */
    public boolean hasEntityKey(OffLineLocalTeamUserData entity){
        return entity.getId()!=null;
    }

    // The overrides below delegate to the typed helpers above.
    @Override
    protected void bindValues(SQLiteStatement database,OffLineLocalTeamUserData entity){
        bindEntity(database,(OffLineLocalTeamUserData)entity);
    }

    @Override
    protected void bindValues(DatabaseStatement database,OffLineLocalTeamUserData entity){
        bindEntity(database,(OffLineLocalTeamUserData)entity);
    }

    @Override
    public Long getKey(OffLineLocalTeamUserData entity){
        return getEntityKey((OffLineLocalTeamUserData)entity);
    }

    @Override
    public boolean hasKey(OffLineLocalTeamUserData entity){
        return hasEntityKey((OffLineLocalTeamUserData)entity);
    }

    /**
     * Returning true lets the base class run update statements for this table.
     */
    @Override
    protected final boolean isEntityUpdateable(){
        return true;
    }

    @Override
    public OffLineLocalTeamUserData readEntity(Cursor cursor,int offset){
        return createEntity(cursor,offset);
    }

    @Override
    public void readEntity(Cursor cursor,OffLineLocalTeamUserData entity,int offset){
        readEntityInto(cursor,(OffLineLocalTeamUserData)entity,offset);
    }

    /**
     * Reads only the key column, which lets the base class check its identity cache before
     * building a full entity.
     */
    @Override
    public Long readKey(Cursor cursor,int offset){
        return readId(cursor,offset);
    }

    @Override
    protected Long updateKeyAfterInsert(OffLineLocalTeamUserData entity,long rowId){
        return setInsertedId((OffLineLocalTeamUserData)entity,rowId);
    }
}

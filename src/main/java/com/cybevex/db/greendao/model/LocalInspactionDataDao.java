/*
 * Maps LocalInspactionData objects to rows of the LOCAL_INSPACTION_DATA SQLite table and back for
 * greenDAO's AbstractDao, keyed by the Long in the _id column. createTable builds the table, the
 * two bindValues methods write an entity's fields into a statement's parameters, and the
 * readEntity methods pull them out of a cursor, all using one fixed column order that Properties
 * also records by ordinal. After an insert, updateKeyAfterInsert copies the new row id back into
 * the entity so later updates and deletes can find the row. Dates cross the boundary as epoch
 * milliseconds.
 */
package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "LOCAL_INSPACTION_DATA". */
public class LocalInspactionDataDao extends AbstractDao<LocalInspactionData, Long> {

    /**
     * Same name as the one quoted inside the CREATE TABLE statement in createTable; changing one
     * without the other leaves them naming different tables.
     */
    public static final String TABLENAME = "LOCAL_INSPACTION_DATA";

    /**
     * Properties of entity LocalInspactionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the CREATE TABLE statement and its cursor
         * offset from the start of the row, and is one less than its bind index in bindValues: id
         * at 0 binds at 1, numOfLocations at 14 binds at 15. The true flag marks _id as the
         * primary key. Adding or reordering a column means changing all of these places together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property TeamName = new Property(3, String.class, "teamName", false, "TEAM_NAME");
        public final static Property StartPostionName = new Property(4, String.class, "startPostionName", false, "START_POSTION_NAME");
        public final static Property WorkOrderId = new Property(5, Long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property FinishTime = new Property(6, java.util.Date.class, "finishTime", false, "FINISH_TIME");
        public final static Property PlanExecTime = new Property(7, java.util.Date.class, "planExecTime", false, "PLAN_EXEC_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property OrderCode = new Property(9, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property NumOfDefects = new Property(10, int.class, "numOfDefects", false, "NUM_OF_DEFECTS");
        public final static Property StatusName = new Property(11, String.class, "statusName", false, "STATUS_NAME");
        public final static Property Kilometers = new Property(12, int.class, "kilometers", false, "KILOMETERS");
        public final static Property EndPostionName = new Property(13, String.class, "endPostionName", false, "END_POSTION_NAME");
        public final static Property NumOfLocations = new Property(14, int.class, "numOfLocations", false, "NUM_OF_LOCATIONS");
    }


    /**
     * Adds no state of its own; the config and session go straight to AbstractDao.
     */
    public LocalInspactionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing on
        // an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four NOT NULL columns are exactly the ones held as primitive int in the entity,
        // which bindValues always binds and readEntity reads without a null check; every other
        // column may be NULL. AUTOINCREMENT on _id keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_INSPACTION_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"TEAM_NAME\" TEXT," + // 3: teamName
                "\"START_POSTION_NAME\" TEXT," + // 4: startPostionName
                "\"WORK_ORDER_ID\" INTEGER," + // 5: workOrderId
                "\"FINISH_TIME\" INTEGER," + // 6: finishTime
                "\"PLAN_EXEC_TIME\" INTEGER," + // 7: planExecTime
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"ORDER_CODE\" TEXT," + // 9: orderCode
                "\"NUM_OF_DEFECTS\" INTEGER NOT NULL ," + // 10: numOfDefects
                "\"STATUS_NAME\" TEXT," + // 11: statusName
                "\"KILOMETERS\" INTEGER NOT NULL ," + // 12: kilometers
                "\"END_POSTION_NAME\" TEXT," + // 13: endPostionName
                "\"NUM_OF_LOCATIONS\" INTEGER NOT NULL );"); // 14: numOfLocations
    }

    /**
     * Writes the entity into a statement whose parameters follow the column order above.
     * clearBindings comes first because a null field is simply not bound, so its parameter must
     * already be NULL rather than keep a value left from an earlier entity bound to the same
     * statement. With id null, parameter 1 stays NULL and SQLite assigns the next id on insert.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalInspactionData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
 
        String startPostionName = entity.getStartPostionName();
        if (startPostionName != null) {
            stmt.bindString(5, startPostionName);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(6, workOrderId);
        }
 
        // A Date is stored as milliseconds since the epoch: a finish time 1500 ms after the epoch
        // is written as 1500, and readEntity rebuilds it with new Date(1500).
        java.util.Date finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindLong(7, finishTime.getTime());
        }
 
        java.util.Date planExecTime = entity.getPlanExecTime();
        if (planExecTime != null) {
            stmt.bindLong(8, planExecTime.getTime());
        }
        // status, numOfDefects, kilometers and numOfLocations are primitives, so they are bound
        // unconditionally, as 0 when never set.
        stmt.bindLong(9, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(10, orderCode);
        }
        stmt.bindLong(11, entity.getNumOfDefects());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(12, statusName);
        }
        stmt.bindLong(13, entity.getKilometers());
 
        String endPostionName = entity.getEndPostionName();
        if (endPostionName != null) {
            stmt.bindString(14, endPostionName);
        }
        stmt.bindLong(15, entity.getNumOfLocations());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type; any
     * change to column order or null handling has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalInspactionData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
 
        String startPostionName = entity.getStartPostionName();
        if (startPostionName != null) {
            stmt.bindString(5, startPostionName);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(6, workOrderId);
        }
 
        java.util.Date finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindLong(7, finishTime.getTime());
        }
 
        java.util.Date planExecTime = entity.getPlanExecTime();
        if (planExecTime != null) {
            stmt.bindLong(8, planExecTime.getTime());
        }
        stmt.bindLong(9, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(10, orderCode);
        }
        stmt.bindLong(11, entity.getNumOfDefects());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(12, statusName);
        }
        stmt.bindLong(13, entity.getKilometers());
 
        String endPostionName = entity.getEndPostionName();
        if (endPostionName != null) {
            stmt.bindString(14, endPostionName);
        }
        stmt.bindLong(15, entity.getNumOfLocations());
    }

    /**
     * offset is where this table's columns begin in the cursor row, so the same code can read rows
     * whose columns are preceded by others; the key sits at offset + 0 and a NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalInspactionData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 15-argument constructor, whose parameter order must
        // match the column offsets; finishTime comes before planExecTime here, and since both are
        // Dates a swap would compile and silently exchange them. Nullable columns are checked with
        // isNull so a NULL becomes null rather than a number or text.
        LocalInspactionData entity = new LocalInspactionData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teamName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startPostionName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // workOrderId
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // finishTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // planExecTime
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderCode
            cursor.getInt(offset + 10), // numOfDefects
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // statusName
            cursor.getInt(offset + 12), // kilometers
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endPostionName
            cursor.getInt(offset + 14) // numOfLocations
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalInspactionData entity, int offset) {
        // Refills an existing entity in place with the same mapping, overwriting every field,
        // including setting nullable fields back to null when their column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTeamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartPostionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWorkOrderId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setFinishTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setPlanExecTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        // The int columns are read with getInt directly; the NOT NULL constraints from createTable
        // are what keep them from holding NULL.
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setOrderCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNumOfDefects(cursor.getInt(offset + 10));
        entity.setStatusName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setKilometers(cursor.getInt(offset + 12));
        entity.setEndPostionName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNumOfLocations(cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocalInspactionData entity, long rowId) {
        // rowId is the value SQLite gave the new row, which for this table is the _id column;
        // storing it makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalInspactionData entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocalInspactionData entity) {
        // Unlike getKey, this needs a non-null entity. An entity not yet inserted, or built with a
        // null id, reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True, matching an entity with setters, including the setId that updateKeyAfterInsert
        // uses.
        return true;
    }
    

}

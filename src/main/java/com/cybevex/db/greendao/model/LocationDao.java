package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCATION".
*/
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "LOCATION";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LocationId = new Property(1, long.class, "locationId", false, "LOCATION_ID");
        public final static Property GroupId = new Property(2, long.class, "groupId", false, "GROUP_ID");
        public final static Property CompanyId = new Property(3, long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property CreateTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(7, Date.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Lon = new Property(9, double.class, "lon", false, "LON");
        public final static Property Lat = new Property(10, double.class, "lat", false, "LAT");
        public final static Property Description = new Property(11, String.class, "description", false, "DESCRIPTION");
        public final static Property NumOfEquipments = new Property(12, int.class, "numOfEquipments", false, "NUM_OF_EQUIPMENTS");
        public final static Property NumOfFacilities = new Property(13, int.class, "numOfFacilities", false, "NUM_OF_FACILITIES");
        public final static Property NumOfDefects = new Property(14, int.class, "numOfDefects", false, "NUM_OF_DEFECTS");
        public final static Property SortNo = new Property(15, int.class, "sortNo", false, "SORT_NO");
    }


    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 1: locationId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 2: groupId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: companyId
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"MODIFY_TIME\" INTEGER," + // 7: modifyTime
                "\"NAME\" TEXT," + // 8: name
                "\"LON\" REAL NOT NULL ," + // 9: lon
                "\"LAT\" REAL NOT NULL ," + // 10: lat
                "\"DESCRIPTION\" TEXT," + // 11: description
                "\"NUM_OF_EQUIPMENTS\" INTEGER NOT NULL ," + // 12: numOfEquipments
                "\"NUM_OF_FACILITIES\" INTEGER NOT NULL ," + // 13: numOfFacilities
                "\"NUM_OF_DEFECTS\" INTEGER NOT NULL ," + // 14: numOfDefects
                "\"SORT_NO\" INTEGER NOT NULL );"); // 15: sortNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLocationId());
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
 
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        stmt.bindDouble(10, entity.getLon());
        stmt.bindDouble(11, entity.getLat());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
        stmt.bindLong(13, entity.getNumOfEquipments());
        stmt.bindLong(14, entity.getNumOfFacilities());
        stmt.bindLong(15, entity.getNumOfDefects());
        stmt.bindLong(16, entity.getSortNo());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLocationId());
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
 
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
        stmt.bindDouble(10, entity.getLon());
        stmt.bindDouble(11, entity.getLat());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(12, description);
        }
        stmt.bindLong(13, entity.getNumOfEquipments());
        stmt.bindLong(14, entity.getNumOfFacilities());
        stmt.bindLong(15, entity.getNumOfDefects());
        stmt.bindLong(16, entity.getSortNo());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        Location entity = new Location( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // locationId
            cursor.getLong(offset + 2), // groupId
            cursor.getLong(offset + 3), // companyId
            cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createTime
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // modifyTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.getDouble(offset + 9), // lon
            cursor.getDouble(offset + 10), // lat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // description
            cursor.getInt(offset + 12), // numOfEquipments
            cursor.getInt(offset + 13), // numOfFacilities
            cursor.getInt(offset + 14), // numOfDefects
            cursor.getInt(offset + 15) // sortNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocationId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setCompanyId(cursor.getLong(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setModifyTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLon(cursor.getDouble(offset + 9));
        entity.setLat(cursor.getDouble(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNumOfEquipments(cursor.getInt(offset + 12));
        entity.setNumOfFacilities(cursor.getInt(offset + 13));
        entity.setNumOfDefects(cursor.getInt(offset + 14));
        entity.setSortNo(cursor.getInt(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Location entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Location entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "INSPECTION_LOCATION_RECORD".
*/
public class InspectionLocationRecordDao extends AbstractDao<InspectionLocationRecord, Long> {

    public static final String TABLENAME = "INSPECTION_LOCATION_RECORD";

    /**
     * Properties of entity InspectionLocationRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, long.class, "groupId", false, "GROUP_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property WorkOrderId = new Property(3, long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property LocationId = new Property(4, long.class, "locationId", false, "LOCATION_ID");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LocTime = new Property(6, long.class, "locTime", false, "LOC_TIME");
    }


    public InspectionLocationRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION_LOCATION_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 1: groupId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 3: workOrderId
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 4: locationId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"LOC_TIME\" INTEGER NOT NULL );"); // 6: locTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION_LOCATION_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InspectionLocationRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getWorkOrderId());
        stmt.bindLong(5, entity.getLocationId());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getLocTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InspectionLocationRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getWorkOrderId());
        stmt.bindLong(5, entity.getLocationId());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getLocTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public InspectionLocationRecord readEntity(Cursor cursor, int offset) {
        InspectionLocationRecord entity = new InspectionLocationRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // groupId
            cursor.getLong(offset + 2), // userId
            cursor.getLong(offset + 3), // workOrderId
            cursor.getLong(offset + 4), // locationId
            cursor.getLong(offset + 5), // createTime
            cursor.getLong(offset + 6) // locTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InspectionLocationRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setWorkOrderId(cursor.getLong(offset + 3));
        entity.setLocationId(cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setLocTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(InspectionLocationRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(InspectionLocationRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InspectionLocationRecord entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

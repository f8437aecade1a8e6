package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_DEFECT_DATA".
*/
public class LocalDefectDataDao extends AbstractDao<LocalDefectData, Long> {

    public static final String TABLENAME = "LOCAL_DEFECT_DATA";

    /**
     * Properties of entity LocalDefectData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property WorkOrderId = new Property(3, Long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property OrderCode = new Property(5, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property StatusName = new Property(6, String.class, "statusName", false, "STATUS_NAME");
    }


    public LocalDefectDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_DEFECT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"WORK_ORDER_ID\" INTEGER," + // 3: workOrderId
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"ORDER_CODE\" TEXT," + // 5: orderCode
                "\"STATUS_NAME\" TEXT);"); // 6: statusName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_DEFECT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalDefectData entity) {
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
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(4, workOrderId);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(6, orderCode);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(7, statusName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalDefectData entity) {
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
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(4, workOrderId);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(6, orderCode);
        }
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(7, statusName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalDefectData readEntity(Cursor cursor, int offset) {
        LocalDefectData entity = new LocalDefectData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // workOrderId
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // statusName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalDefectData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWorkOrderId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setOrderCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatusName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalDefectData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalDefectData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDefectData entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

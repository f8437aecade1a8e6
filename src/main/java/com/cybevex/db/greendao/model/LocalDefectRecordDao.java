package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_DEFECT_RECORD".
*/
public class LocalDefectRecordDao extends AbstractDao<LocalDefectRecord, Long> {

    public static final String TABLENAME = "LOCAL_DEFECT_RECORD";

    /**
     * Properties of entity LocalDefectRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property uuid = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property workStatus = new Property(4, int.class, "workStatus", false, "WORK_STATUS");
        public final static Property workOrderId = new Property(5, long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property startTime = new Property(7, long.class, "startTime", false, "START_TIME");
        public final static Property uploaded = new Property(8, int.class, "uploaded", false, "UPLOADED");
    }


    public LocalDefectRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_DEFECT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"UUID\" TEXT," + // 3: uuid
                "\"WORK_STATUS\" INTEGER NOT NULL ," + // 4: workStatus
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 5: workOrderId
                "\"CONTENT\" TEXT," + // 6: content
                "\"START_TIME\" INTEGER NOT NULL ," + // 7: startTime
                "\"UPLOADED\" INTEGER NOT NULL );"); // 8: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_DEFECT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalDefectRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        stmt.bindLong(3, entity.getType());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getWorkStatus());
        stmt.bindLong(6, entity.getWorkOrderId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getUploaded());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalDefectRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        stmt.bindLong(3, entity.getType());
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(4, uuid);
        }
        stmt.bindLong(5, entity.getWorkStatus());
        stmt.bindLong(6, entity.getWorkOrderId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getStartTime());
        stmt.bindLong(9, entity.getUploaded());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalDefectRecord readEntity(Cursor cursor, int offset) {
        LocalDefectRecord entity = new LocalDefectRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.getInt(offset + 4), // workStatus
            cursor.getLong(offset + 5), // workOrderId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getLong(offset + 7), // startTime
            cursor.getInt(offset + 8) // uploaded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalDefectRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkStatus(cursor.getInt(offset + 4));
        entity.setWorkOrderId(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartTime(cursor.getLong(offset + 7));
        entity.setUploaded(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalDefectRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalDefectRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDefectRecord entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

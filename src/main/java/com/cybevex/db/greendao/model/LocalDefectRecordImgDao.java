package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_DEFECT_RECORD_IMG".
 * The repository names USER_ID GroupId, TYPE ImgType, UUID FileName and WORK_ORDER_ID RecordId.
*/
public class LocalDefectRecordImgDao extends AbstractDao<LocalDefectRecordImg, Long> {

    public static final String TABLENAME = "LOCAL_DEFECT_RECORD_IMG";

    /**
     * Properties of entity LocalDefectRecordImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ImgType = new Property(2, int.class, "type", false, "TYPE");
        public final static Property FileName = new Property(3, String.class, "uuid", false, "UUID");
        public final static Property RecordId = new Property(4, long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property ImgPaths = new Property(5, String.class, "imgPaths", false, "IMG_PATHS");
        public final static Property Uploaded = new Property(6, int.class, "uploaded", false, "UPLOADED");
        public final static Property DefectId = new Property(7, long.class, "defectId", false, "DEFECT_ID");
    }


    public LocalDefectRecordImgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_DEFECT_RECORD_IMG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"UUID\" TEXT," + // 3: uuid
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 4: workOrderId
                "\"IMG_PATHS\" TEXT," + // 5: imgPaths
                "\"UPLOADED\" INTEGER NOT NULL ," + // 6: uploaded
                "\"DEFECT_ID\" INTEGER NOT NULL );"); // 7: defectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_DEFECT_RECORD_IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalDefectRecordImg entity) {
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
        stmt.bindLong(5, entity.getWorkOrderId());
 
        String imgPaths = entity.getImgPaths();
        if (imgPaths != null) {
            stmt.bindString(6, imgPaths);
        }
        stmt.bindLong(7, entity.getUploaded());
        stmt.bindLong(8, entity.getDefectId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalDefectRecordImg entity) {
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
        stmt.bindLong(5, entity.getWorkOrderId());
 
        String imgPaths = entity.getImgPaths();
        if (imgPaths != null) {
            stmt.bindString(6, imgPaths);
        }
        stmt.bindLong(7, entity.getUploaded());
        stmt.bindLong(8, entity.getDefectId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalDefectRecordImg readEntity(Cursor cursor, int offset) {
        LocalDefectRecordImg entity = new LocalDefectRecordImg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uuid
            cursor.getLong(offset + 4), // workOrderId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgPaths
            cursor.getInt(offset + 6), // uploaded
            cursor.getLong(offset + 7) // defectId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalDefectRecordImg entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUuid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWorkOrderId(cursor.getLong(offset + 4));
        entity.setImgPaths(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUploaded(cursor.getInt(offset + 6));
        entity.setDefectId(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalDefectRecordImg entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalDefectRecordImg entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalDefectRecordImg entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

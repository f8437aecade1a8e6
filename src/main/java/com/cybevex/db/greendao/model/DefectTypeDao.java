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
 * DAO for table "DEFECT_TYPE".
 * The repository names TYPE_ID DefectId, GROUP_ID BranchId, BODY_TYPE EntityType and
 * BODY_CATEGORY_ID CategoryId.
*/
public class DefectTypeDao extends AbstractDao<DefectType, Long> {

    public static final String TABLENAME = "DEFECT_TYPE";

    /**
     * Properties of entity DefectType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property DefectId = new Property(2, long.class, "typeId", false, "TYPE_ID");
        public final static Property BranchId = new Property(3, long.class, "groupId", false, "GROUP_ID");
        public final static Property CompanyId = new Property(4, long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property CreateTime = new Property(7, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(8, Date.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property EntityType = new Property(9, String.class, "bodyType", false, "BODY_TYPE");
        public final static Property CategoryId = new Property(10, long.class, "bodyCategoryId", false, "BODY_CATEGORY_ID");
        public final static Property No = new Property(11, String.class, "no", false, "NO");
        public final static Property ImgIds = new Property(12, String.class, "imgIds", false, "IMG_IDS");
    }


    public DefectTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEFECT_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: typeId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 3: groupId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 4: companyId
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"MODIFY_TIME\" INTEGER," + // 8: modifyTime
                "\"BODY_TYPE\" TEXT," + // 9: bodyType
                "\"BODY_CATEGORY_ID\" INTEGER NOT NULL ," + // 10: bodyCategoryId
                "\"NO\" TEXT," + // 11: no
                "\"IMG_IDS\" TEXT);"); // 12: imgIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEFECT_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefectType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTypeId());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getCompanyId());
        stmt.bindLong(6, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime.getTime());
        }
 
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(9, modifyTime.getTime());
        }
 
        String bodyType = entity.getBodyType();
        if (bodyType != null) {
            stmt.bindString(10, bodyType);
        }
        stmt.bindLong(11, entity.getBodyCategoryId());
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(12, no);
        }
 
        String imgIds = entity.getImgIds();
        if (imgIds != null) {
            stmt.bindString(13, imgIds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefectType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getTypeId());
        stmt.bindLong(4, entity.getGroupId());
        stmt.bindLong(5, entity.getCompanyId());
        stmt.bindLong(6, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime.getTime());
        }
 
        Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(9, modifyTime.getTime());
        }
 
        String bodyType = entity.getBodyType();
        if (bodyType != null) {
            stmt.bindString(10, bodyType);
        }
        stmt.bindLong(11, entity.getBodyCategoryId());
 
        String no = entity.getNo();
        if (no != null) {
            stmt.bindString(12, no);
        }
 
        String imgIds = entity.getImgIds();
        if (imgIds != null) {
            stmt.bindString(13, imgIds);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DefectType readEntity(Cursor cursor, int offset) {
        DefectType entity = new DefectType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // typeId
            cursor.getLong(offset + 3), // groupId
            cursor.getLong(offset + 4), // companyId
            cursor.getLong(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // createTime
            cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // modifyTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bodyType
            cursor.getLong(offset + 10), // bodyCategoryId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // no
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // imgIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefectType entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeId(cursor.getLong(offset + 2));
        entity.setGroupId(cursor.getLong(offset + 3));
        entity.setCompanyId(cursor.getLong(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setModifyTime(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setBodyType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBodyCategoryId(cursor.getLong(offset + 10));
        entity.setNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImgIds(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DefectType entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DefectType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefectType entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

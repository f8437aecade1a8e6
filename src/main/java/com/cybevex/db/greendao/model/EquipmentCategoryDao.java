/*
 * A greenDAO access object that maps EquipmentCategory entities to a ten-column EQUIPMENT_CATEGORY
 * table and back. createTable builds the table; createEntity and readEntity read a row's columns
 * at cursor offsets i+0 through i+9; the bindEntity overloads write the same fields into statement
 * parameters 1 through 10. After an insert, greenDAO passes the new row id through
 * updateKeyAfterInsert to assignId, which stores it on the entity. The DDL, the cursor readers,
 * the binders and the ordinals in Properties must all keep one column order, since each relies on
 * position rather than name.
 */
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
 * This is the greenDAO access object for the EQUIPMENT_CATEGORY table.
 */
public class EquipmentCategoryDao extends AbstractDao<EquipmentCategory, Long> {
    public static final String TABLENAME = "EQUIPMENT_CATEGORY";

    public EquipmentCategoryDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so calling it on a
     * database that already has the table does nothing; with false it fails if the table exists.
     */
    public static void createTable(Database database, boolean ifNotExists) {
        String str = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ");
        sb.append(str);
        sb.append("\"EQUIPMENT_CATEGORY\" (");
        // When an entity's id is null it is left unbound and inserted as NULL, and SQLite then
        // assigns the next row id, which assignId later copies back.
        sb.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("\"CATEGORY_ID\" INTEGER,");
        sb.append("\"GROUP_ID\" INTEGER,");
        sb.append("\"COMPANY_ID\" INTEGER,");
        sb.append("\"USER_ID\" INTEGER,");
        sb.append("\"USER_NAME\" TEXT,");
        // Both time columns are INTEGER because dates are stored as epoch milliseconds.
        sb.append("\"CREATE_TIME\" INTEGER,");
        sb.append("\"MODIFY_TIME\" INTEGER,");
        sb.append("\"NAME\" TEXT,");
        sb.append("\"PARENT_ID\" INTEGER);");
        database.execSQL(sb.toString());
    }

    /**
     * Returns null both for a null entity and for one whose id has not been assigned yet.
     */
    public Long getKey(EquipmentCategory equipmentCategory) {
        return equipmentCategory != null ? equipmentCategory.getId() : null;
    }

    /**
     * The offset i lets the entity's columns start anywhere in the cursor; every column is checked
     * with isNull so that SQL NULL becomes Java null instead of being read as a number.
     */
    public EquipmentCategory createEntity(Cursor cursor, int i) {
        Long valueOf = cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
        Long valueOf2 = cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1));
        Long valueOf3 = cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2));
        Long valueOf4 = cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3));
        Long valueOf5 = cursor.isNull(i + 4) ? null : Long.valueOf(cursor.getLong(i + 4));
        String string = cursor.isNull(i + 5) ? null : cursor.getString(i + 5);
        // Columns i+6 and i+7 hold milliseconds; with i = 0 and column 6 holding 86400000,
        // createTime becomes a Date one day after the epoch.
        EquipmentCategory equipmentCategory = new EquipmentCategory(valueOf, valueOf2, valueOf3, valueOf4, valueOf5, string, cursor.isNull(i + 6) ? null : new Date(cursor.getLong(i + 6)), cursor.isNull(i + 7) ? null : new Date(cursor.getLong(i + 7)), cursor.isNull(i + 8) ? null : cursor.getString(i + 8), cursor.isNull(i + 9) ? null : Long.valueOf(cursor.getLong(i + 9)));
        return equipmentCategory;
    }

    /**
     * Refills an existing instance from the same column positions as createEntity, overwriting
     * every field, including setting to null the fields whose columns are NULL.
     */
    public void readEntity(Cursor cursor, EquipmentCategory equipmentCategory, int i) {
        equipmentCategory.setId(cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0)));
        equipmentCategory.setCategoryId(cursor.isNull(i + 1) ? null : Long.valueOf(cursor.getLong(i + 1)));
        equipmentCategory.setGroupId(cursor.isNull(i + 2) ? null : Long.valueOf(cursor.getLong(i + 2)));
        equipmentCategory.setCompanyId(cursor.isNull(i + 3) ? null : Long.valueOf(cursor.getLong(i + 3)));
        equipmentCategory.setUserId(cursor.isNull(i + 4) ? null : Long.valueOf(cursor.getLong(i + 4)));
        equipmentCategory.setUserName(cursor.isNull(i + 5) ? null : cursor.getString(i + 5));
        equipmentCategory.setCreateTime(cursor.isNull(i + 6) ? null : new Date(cursor.getLong(i + 6)));
        equipmentCategory.setModifyTime(cursor.isNull(i + 7) ? null : new Date(cursor.getLong(i + 7)));
        equipmentCategory.setName(cursor.isNull(i + 8) ? null : cursor.getString(i + 8));
        equipmentCategory.setParentId(cursor.isNull(i + 9) ? null : Long.valueOf(cursor.getLong(i + 9)));
    }

    /**
     * greenDAO calls this to build a new entity from the current cursor row; it delegates to
     * createEntity so both paths share one column layout.
     */
    @Override
    public EquipmentCategory readEntity(Cursor cursor, int i) {
        return createEntity(cursor, i);
    }

    /**
     * The key is the first column of the entity's block, at offset i.
     */
    public Long readIdFromCursor(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        return readIdFromCursor(cursor, i);
    }

    /**
     * A null id means the row id is not known yet, so greenDAO cannot look this entity up by key.
     */
    public boolean hasId(EquipmentCategory equipmentCategory) {
        return equipmentCategory.getId() != null;
    }

    @Override
    public boolean hasKey(EquipmentCategory obj) {
        return hasId((EquipmentCategory) obj);
    }

    /**
     * Example: an insert that returns row id 42 sets the entity's id to 42, and 42 is returned as
     * the key.
     */
    protected final Long assignId(EquipmentCategory equipmentCategory, long j) {
        equipmentCategory.setId(j);
        return Long.valueOf(j);
    }

    /**
     * clearBindings runs first because statements are reused: without it, a field that is null now
     * would keep the value bound for the previous entity. Parameter numbers are one-based, so each
     * one is the cursor offset plus 1.
     */
    protected final void bindEntity(SQLiteStatement sQLiteStatement, EquipmentCategory equipmentCategory) {
        sQLiteStatement.clearBindings();
        Long id = equipmentCategory.getId();
        // Skipping a null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT column pick
        // the id.
        if (id != null) {
            sQLiteStatement.bindLong(1, id.longValue());
        }
        Long categoryId = equipmentCategory.getCategoryId();
        if (categoryId != null) {
            sQLiteStatement.bindLong(2, categoryId.longValue());
        }
        Long groupId = equipmentCategory.getGroupId();
        if (groupId != null) {
            sQLiteStatement.bindLong(3, groupId.longValue());
        }
        Long companyId = equipmentCategory.getCompanyId();
        if (companyId != null) {
            sQLiteStatement.bindLong(4, companyId.longValue());
        }
        Long userId = equipmentCategory.getUserId();
        if (userId != null) {
            sQLiteStatement.bindLong(5, userId.longValue());
        }
        String userName = equipmentCategory.getUserName();
        if (userName != null) {
            sQLiteStatement.bindString(6, userName);
        }
        Date createTime = equipmentCategory.getCreateTime();
        // Dates are bound as epoch milliseconds, the form createEntity reads back.
        if (createTime != null) {
            sQLiteStatement.bindLong(7, createTime.getTime());
        }
        Date modifyTime = equipmentCategory.getModifyTime();
        if (modifyTime != null) {
            sQLiteStatement.bindLong(8, modifyTime.getTime());
        }
        String name = equipmentCategory.getName();
        if (name != null) {
            sQLiteStatement.bindString(9, name);
        }
        Long parentId = equipmentCategory.getParentId();
        if (parentId != null) {
            sQLiteStatement.bindLong(10, parentId.longValue());
        }
    }

    /**
     * Same layout as the SQLiteStatement overload; a change to one must be made to the other so
     * both database paths write the same columns.
     */
    protected final void bindEntity(DatabaseStatement databaseStatement, EquipmentCategory equipmentCategory) {
        databaseStatement.clearBindings();
        Long id = equipmentCategory.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id.longValue());
        }
        Long categoryId = equipmentCategory.getCategoryId();
        if (categoryId != null) {
            databaseStatement.bindLong(2, categoryId.longValue());
        }
        Long groupId = equipmentCategory.getGroupId();
        if (groupId != null) {
            databaseStatement.bindLong(3, groupId.longValue());
        }
        Long companyId = equipmentCategory.getCompanyId();
        if (companyId != null) {
            databaseStatement.bindLong(4, companyId.longValue());
        }
        Long userId = equipmentCategory.getUserId();
        if (userId != null) {
            databaseStatement.bindLong(5, userId.longValue());
        }
        String userName = equipmentCategory.getUserName();
        if (userName != null) {
            databaseStatement.bindString(6, userName);
        }
        Date createTime = equipmentCategory.getCreateTime();
        if (createTime != null) {
            databaseStatement.bindLong(7, createTime.getTime());
        }
        Date modifyTime = equipmentCategory.getModifyTime();
        if (modifyTime != null) {
            databaseStatement.bindLong(8, modifyTime.getTime());
        }
        String name = equipmentCategory.getName();
        if (name != null) {
            databaseStatement.bindString(9, name);
        }
        Long parentId = equipmentCategory.getParentId();
        if (parentId != null) {
            databaseStatement.bindLong(10, parentId.longValue());
        }
    }

    /**
     * Runs after an insert with the new row id, so the entity in memory carries the key that the
     * database assigned.
     */
    @Override
    protected Long updateKeyAfterInsert(EquipmentCategory obj, long j) {
        return assignId((EquipmentCategory) obj, j);
    }

    /**
     * true lets greenDAO write into entity instances, such as assigning keys or refreshing an
     * instance from a row, instead of treating them as read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement sQLiteStatement, EquipmentCategory obj) {
        bindEntity(sQLiteStatement, (EquipmentCategory) obj);
    }

    @Override
    protected void bindValues(DatabaseStatement databaseStatement, EquipmentCategory obj) {
        bindEntity(databaseStatement, (EquipmentCategory) obj);
    }

    /**
     * Each ordinal is the column's position in the cursor layout; the declarations are not in
     * ordinal order, and BranchId describes the groupId field and the GROUP_ID column at ordinal
     * 2.
     */
    public static class Properties {
        /**
         * The only property marked as primary key; it maps to the "_id" column rather than an
         * upper-case name.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property categoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public static final Property companyId = new Property(3, Long.class, "companyId", false, "COMPANY_ID");
        public static final Property createTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
        public static final Property BranchId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public static final Property modifyTime = new Property(7, Date.class, "modifyTime", false, "MODIFY_TIME");
        public static final Property name = new Property(8, String.class, "name", false, "NAME");
        public static final Property parentId = new Property(9, Long.class, "parentId", false, "PARENT_ID");
        public static final Property userId = new Property(4, Long.class, "userId", false, "USER_ID");
        public static final Property userName = new Property(5, String.class, "userName", false, "USER_NAME");
    }
}

/*
 * Maps Equipment objects to rows of the SQLite table EQUIPMENT and back, as a greenDAO AbstractDao
 * keyed by a Long row id. createTable builds the table and its two indexes. Each of the 33 columns
 * has a fixed position, and that position is shared by four parts of the code: the Properties
 * ordinals, the column order in createTable, the statement bind index (ordinal plus one) and the
 * cursor offset (offset plus ordinal). The two bindValues overloads write an entity into a
 * prepared statement, and the two readEntity methods rebuild or refresh an entity from a cursor
 * row. updateKeyAfterInsert, getKey and hasKey give the base class the entity's key.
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
 * DAO for table "EQUIPMENT".
 */
public class EquipmentDao extends AbstractDao<Equipment, Long> {

    /**
     * Must match the quoted table name used in the CREATE TABLE and CREATE INDEX statements in
     * createTable.
     */
    public static final String TABLENAME = "EQUIPMENT";

    /**
     * Properties of entity Equipment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key. It maps to the "_id" column, which createTable
         * declares INTEGER PRIMARY KEY AUTOINCREMENT.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as Long here, but its column is NOT NULL and carries a unique index, so at most
         * one row can hold a given EQUIPMENT_ID.
         */
        public final static Property EquipmentId = new Property(1, Long.class, "equipmentId", false, "EQUIPMENT_ID");
        /**
         * Despite its Java name, this field refers to entity property "groupId" and column
         * GROUP_ID, so queries written with it filter on GROUP_ID.
         */
        public final static Property BranchId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property companyId = new Property(3, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property userId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property userName = new Property(5, String.class, "userName", false, "USER_NAME");
        /**
         * Date properties are stored in INTEGER columns as milliseconds since the epoch; the bind
         * and read methods do the conversion both ways.
         */
        public final static Property createTime = new Property(6, java.util.Date.class, "createTime", false, "CREATE_TIME");
        public final static Property modifyTime = new Property(7, java.util.Date.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property name = new Property(8, String.class, "name", false, "NAME");
        public final static Property coding = new Property(9, String.class, "coding", false, "CODING");
        public final static Property model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property LocationId = new Property(11, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property locationName = new Property(12, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property maintenanceUnitId = new Property(13, Long.class, "maintenanceUnitId", false, "MAINTENANCE_UNIT_ID");
        public final static Property maintenanceUnitName = new Property(14, String.class, "maintenanceUnitName", false, "MAINTENANCE_UNIT_NAME");
        public final static Property managerId = new Property(15, Long.class, "managerId", false, "MANAGER_ID");
        public final static Property managerName = new Property(16, String.class, "managerName", false, "MANAGER_NAME");
        public final static Property unit = new Property(17, String.class, "unit", false, "UNIT");
        public final static Property number = new Property(18, Integer.class, "number", false, "NUMBER");
        public final static Property useDate = new Property(19, java.util.Date.class, "useDate", false, "USE_DATE");
        public final static Property lifespan = new Property(20, Integer.class, "lifespan", false, "LIFESPAN");
        public final static Property manufacturer = new Property(21, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property manufacturingNo = new Property(22, String.class, "manufacturingNo", false, "MANUFACTURING_NO");
        public final static Property level1CategoryId = new Property(23, Long.class, "level1CategoryId", false, "LEVEL1_CATEGORY_ID");
        public final static Property level1CategoryName = new Property(24, String.class, "level1CategoryName", false, "LEVEL1_CATEGORY_NAME");
        public final static Property level2CategoryId = new Property(25, Long.class, "level2CategoryId", false, "LEVEL2_CATEGORY_ID");
        public final static Property level2CategoryName = new Property(26, String.class, "level2CategoryName", false, "LEVEL2_CATEGORY_NAME");
        public final static Property level3CategoryId = new Property(27, Long.class, "level3CategoryId", false, "LEVEL3_CATEGORY_ID");
        public final static Property level3CategoryName = new Property(28, String.class, "level3CategoryName", false, "LEVEL3_CATEGORY_NAME");
        public final static Property imageIds = new Property(29, String.class, "imageIds", false, "IMAGE_IDS");
        /**
         * A nullable Boolean kept in an INTEGER column: true is written as 1 and false as 0, and a
         * null Boolean leaves the column NULL.
         */
        public final static Property normal = new Property(30, Boolean.class, "normal", false, "NORMAL");
        /**
         * Declared with the primitive int type, which fits its NOT NULL column. It is bound and
         * read without any null check, and the same holds for the next property.
         */
        public final static Property defectNumOfNoConfirm = new Property(31, int.class, "defectNumOfNoConfirm", false, "DEFECT_NUM_OF_NO_CONFIRM");
        public final static Property defectNumOfNoRepair = new Property(32, int.class, "defectNumOfNoRepair", false, "DEFECT_NUM_OF_NO_REPAIR");
    };


    /**
     * Passes the table configuration and the owning session to AbstractDao, which stores them and
     * uses them for every statement this DAO runs.
     */
    public EquipmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes in front of the table and both indexes. With ifNotExists true, the
        // method can run on a database that already has them and change nothing. With false, it
        // fails if the table or an index already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Property ordinals. EQUIPMENT_ID, LOCATION_ID and the
        // two defect counts are NOT NULL. The "_id" column is the SQLite rowid alias, so an insert
        // that leaves it NULL gets a new, increasing id.
        db.execSQL("CREATE TABLE " + constraint + "\"EQUIPMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EQUIPMENT_ID\" INTEGER NOT NULL ," + // 1: equipmentId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"COMPANY_ID\" INTEGER," + // 3: companyId
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"MODIFY_TIME\" INTEGER," + // 7: modifyTime
                "\"NAME\" TEXT," + // 8: name
                "\"CODING\" TEXT," + // 9: coding
                "\"MODEL\" TEXT," + // 10: model
                "\"LOCATION_ID\" INTEGER NOT NULL ," + // 11: locationId
                "\"LOCATION_NAME\" TEXT," + // 12: locationName
                "\"MAINTENANCE_UNIT_ID\" INTEGER," + // 13: maintenanceUnitId
                "\"MAINTENANCE_UNIT_NAME\" TEXT," + // 14: maintenanceUnitName
                "\"MANAGER_ID\" INTEGER," + // 15: managerId
                "\"MANAGER_NAME\" TEXT," + // 16: managerName
                "\"UNIT\" TEXT," + // 17: unit
                "\"NUMBER\" INTEGER," + // 18: number
                "\"USE_DATE\" INTEGER," + // 19: useDate
                "\"LIFESPAN\" INTEGER," + // 20: lifespan
                "\"MANUFACTURER\" TEXT," + // 21: manufacturer
                "\"MANUFACTURING_NO\" TEXT," + // 22: manufacturingNo
                "\"LEVEL1_CATEGORY_ID\" INTEGER," + // 23: level1CategoryId
                "\"LEVEL1_CATEGORY_NAME\" TEXT," + // 24: level1CategoryName
                "\"LEVEL2_CATEGORY_ID\" INTEGER," + // 25: level2CategoryId
                "\"LEVEL2_CATEGORY_NAME\" TEXT," + // 26: level2CategoryName
                "\"LEVEL3_CATEGORY_ID\" INTEGER," + // 27: level3CategoryId
                "\"LEVEL3_CATEGORY_NAME\" TEXT," + // 28: level3CategoryName
                "\"IMAGE_IDS\" TEXT," + // 29: imageIds
                "\"NORMAL\" INTEGER," + // 30: normal
                "\"DEFECT_NUM_OF_NO_CONFIRM\" INTEGER NOT NULL ," + // 31: defectNumOfNoConfirm
                "\"DEFECT_NUM_OF_NO_REPAIR\" INTEGER NOT NULL );"); // 32: defectNumOfNoRepair
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_EQUIPMENT_EQUIPMENT_ID ON \"EQUIPMENT\"" +
                " (\"EQUIPMENT_ID\" ASC);");
        // Unlike the EQUIPMENT_ID index, this index is not unique, so many rows may share a
        // LOCATION_ID.
        db.execSQL("CREATE INDEX " + constraint + "IDX_EQUIPMENT_LOCATION_ID ON \"EQUIPMENT\"" +
                " (\"LOCATION_ID\" ASC);");
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Equipment entity) {
        // Statements are prepared once and reused, and a binding stays in place until it is
        // cleared. Without this call, a null field skipped below would keep the previous entity's
        // value in place of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays unbound and so NULL. SQLite then assigns the next
        // rowid, and updateKeyAfterInsert copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because EQUIPMENT_ID is NOT NULL. Binding an equipmentId that
        // another row already has violates the unique index, and the statement fails.
        stmt.bindLong(2, entity.getEquipmentId());
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(4, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Stores the Date as epoch milliseconds. For example, a Date one second after the
            // epoch is written as 1000, and readEntity turns 1000 back into an equal Date.
            stmt.bindLong(7, createTime.getTime());
        }
 
        java.util.Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String coding = entity.getCoding();
        if (coding != null) {
            stmt.bindString(10, coding);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
        // LOCATION_ID is NOT NULL, so it is always bound, with no null branch.
        stmt.bindLong(12, entity.getLocationId());
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        Long maintenanceUnitId = entity.getMaintenanceUnitId();
        if (maintenanceUnitId != null) {
            stmt.bindLong(14, maintenanceUnitId);
        }
 
        String maintenanceUnitName = entity.getMaintenanceUnitName();
        if (maintenanceUnitName != null) {
            stmt.bindString(15, maintenanceUnitName);
        }
 
        Long managerId = entity.getManagerId();
        if (managerId != null) {
            stmt.bindLong(16, managerId);
        }
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(17, managerName);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(18, unit);
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            // The Integer is widened to long, because SQLite binds integers as 64-bit values. The
            // same applies to lifespan.
            stmt.bindLong(19, number);
        }
 
        java.util.Date useDate = entity.getUseDate();
        if (useDate != null) {
            stmt.bindLong(20, useDate.getTime());
        }
 
        Integer lifespan = entity.getLifespan();
        if (lifespan != null) {
            stmt.bindLong(21, lifespan);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(22, manufacturer);
        }
 
        String manufacturingNo = entity.getManufacturingNo();
        if (manufacturingNo != null) {
            stmt.bindString(23, manufacturingNo);
        }
 
        Long level1CategoryId = entity.getLevel1CategoryId();
        if (level1CategoryId != null) {
            stmt.bindLong(24, level1CategoryId);
        }
 
        String level1CategoryName = entity.getLevel1CategoryName();
        if (level1CategoryName != null) {
            stmt.bindString(25, level1CategoryName);
        }
 
        Long level2CategoryId = entity.getLevel2CategoryId();
        if (level2CategoryId != null) {
            stmt.bindLong(26, level2CategoryId);
        }
 
        String level2CategoryName = entity.getLevel2CategoryName();
        if (level2CategoryName != null) {
            stmt.bindString(27, level2CategoryName);
        }
 
        Long level3CategoryId = entity.getLevel3CategoryId();
        if (level3CategoryId != null) {
            stmt.bindLong(28, level3CategoryId);
        }
 
        String level3CategoryName = entity.getLevel3CategoryName();
        if (level3CategoryName != null) {
            stmt.bindString(29, level3CategoryName);
        }
 
        String imageIds = entity.getImageIds();
        if (imageIds != null) {
            stmt.bindString(30, imageIds);
        }
 
        Boolean normal = entity.getNormal();
        if (normal != null) {
            // Converts the Boolean to SQLite's integer form: true becomes 1 and false becomes 0.
            stmt.bindLong(31, normal ? 1L: 0L);
        }
        // The two defect counts go to the last parameters, 32 and 33. Their columns are NOT NULL,
        // so both are always bound.
        stmt.bindLong(32, entity.getDefectNumOfNoConfirm());
        stmt.bindLong(33, entity.getDefectNumOfNoRepair());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Equipment entity) {
        // Same mapping as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // keep both overloads identical when columns change. Clearing first stops values from a
        // previous entity remaining in parameters that stay unbound below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so that SQLite generates the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a check, like the other NOT NULL columns: LOCATION_ID, and both defect
        // counts at the end.
        stmt.bindLong(2, entity.getEquipmentId());
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(4, companyId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.getTime());
        }
 
        java.util.Date modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime.getTime());
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String coding = entity.getCoding();
        if (coding != null) {
            stmt.bindString(10, coding);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
        stmt.bindLong(12, entity.getLocationId());
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(13, locationName);
        }
 
        Long maintenanceUnitId = entity.getMaintenanceUnitId();
        if (maintenanceUnitId != null) {
            stmt.bindLong(14, maintenanceUnitId);
        }
 
        String maintenanceUnitName = entity.getMaintenanceUnitName();
        if (maintenanceUnitName != null) {
            stmt.bindString(15, maintenanceUnitName);
        }
 
        Long managerId = entity.getManagerId();
        if (managerId != null) {
            stmt.bindLong(16, managerId);
        }
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(17, managerName);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(18, unit);
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            stmt.bindLong(19, number);
        }
 
        java.util.Date useDate = entity.getUseDate();
        if (useDate != null) {
            stmt.bindLong(20, useDate.getTime());
        }
 
        Integer lifespan = entity.getLifespan();
        if (lifespan != null) {
            stmt.bindLong(21, lifespan);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(22, manufacturer);
        }
 
        String manufacturingNo = entity.getManufacturingNo();
        if (manufacturingNo != null) {
            stmt.bindString(23, manufacturingNo);
        }
 
        Long level1CategoryId = entity.getLevel1CategoryId();
        if (level1CategoryId != null) {
            stmt.bindLong(24, level1CategoryId);
        }
 
        String level1CategoryName = entity.getLevel1CategoryName();
        if (level1CategoryName != null) {
            stmt.bindString(25, level1CategoryName);
        }
 
        Long level2CategoryId = entity.getLevel2CategoryId();
        if (level2CategoryId != null) {
            stmt.bindLong(26, level2CategoryId);
        }
 
        String level2CategoryName = entity.getLevel2CategoryName();
        if (level2CategoryName != null) {
            stmt.bindString(27, level2CategoryName);
        }
 
        Long level3CategoryId = entity.getLevel3CategoryId();
        if (level3CategoryId != null) {
            stmt.bindLong(28, level3CategoryId);
        }
 
        String level3CategoryName = entity.getLevel3CategoryName();
        if (level3CategoryName != null) {
            stmt.bindString(29, level3CategoryName);
        }
 
        String imageIds = entity.getImageIds();
        if (imageIds != null) {
            stmt.bindString(30, imageIds);
        }
 
        Boolean normal = entity.getNormal();
        if (normal != null) {
            // Stored as 1 for true and 0 for false; a null Boolean leaves the column NULL.
            stmt.bindLong(31, normal ? 1L: 0L);
        }
        stmt.bindLong(32, entity.getDefectNumOfNoConfirm());
        stmt.bindLong(33, entity.getDefectNumOfNoRepair());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from column offset plus 0. The offset lets the cursor hold
        // other columns before this entity's columns: with offset 5, the key is in column 5 and
        // equipmentId in column 6. A NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Equipment readEntity(Cursor cursor, int offset) {
        // Builds a new Equipment from columns offset through offset plus 32, passed to the
        // constructor in ordinal order. Each nullable column is checked with isNull first, because
        // getLong, getInt and getString cannot report NULL themselves. NOT NULL columns are read
        // directly into primitives. Date columns are rebuilt from milliseconds, and normal is true
        // for any nonzero stored value: 1 gives true, 0 gives false.
        Equipment entity = new Equipment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // equipmentId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // createTime
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // modifyTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coding
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // model
            cursor.getLong(offset + 11), // locationId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locationName
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // maintenanceUnitId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // maintenanceUnitName
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // managerId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // managerName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // unit
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // number
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // useDate
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // lifespan
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // manufacturer
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // manufacturingNo
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // level1CategoryId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // level1CategoryName
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // level2CategoryId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // level2CategoryName
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // level3CategoryId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // level3CategoryName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // imageIds
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0, // normal
            cursor.getInt(offset + 31), // defectNumOfNoConfirm
            cursor.getInt(offset + 32) // defectNumOfNoRepair
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Equipment entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same offsets as
        // the constructor form above. A NULL column sets the matching field to null, so no old
        // value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEquipmentId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setModifyTime(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoding(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Read without an isNull check, since LOCATION_ID is declared NOT NULL.
        entity.setLocationId(cursor.getLong(offset + 11));
        entity.setLocationName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaintenanceUnitId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMaintenanceUnitName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setManagerId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setManagerName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNumber(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUseDate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setLifespan(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setManufacturer(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setManufacturingNo(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLevel1CategoryId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setLevel1CategoryName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLevel2CategoryId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setLevel2CategoryName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLevel3CategoryId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setLevel3CategoryName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setImageIds(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Any nonzero stored value reads back as true; a NULL column gives a null Boolean, not
        // false.
        entity.setNormal(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
        // Both defect counts are NOT NULL int columns, so they are read straight into primitives.
        entity.setDefectNumOfNoConfirm(cursor.getInt(offset + 31));
        entity.setDefectNumOfNoRepair(cursor.getInt(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Equipment entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, it is the table's rowid, so the rowId returned by
        // the insert is the stored key. For example, if SQLite assigns 42, the entity's id becomes
        // 42 and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Equipment entity) {
        // Null-tolerant: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Equipment entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException. An entity that has not yet been inserted with a generated id
        // reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that Equipment objects are mutable, so the base class may write generated keys
        // and reloaded field values back into existing instances through the setters used above.
        return true;
    }
    
}

/*
 * Maps Facility objects to rows of the FACILITY SQLite table through greenDAO's AbstractDao, which
 * calls these methods during inserts, updates, loads and queries. createTable and dropTable manage
 * the schema. bindValues writes an entity's fields into a prepared statement, and readKey and the
 * two readEntity methods read them back from a cursor. Every mapping relies on one shared column
 * order: property ordinal N is table column N, statement bind index N+1 and cursor position
 * offset+N, so adding or moving a column means changing all of them together. Dates are stored as
 * epoch milliseconds and Booleans as 1/0 integers.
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
 * DAO for table "FACILITY".
*/
public class FacilityDao extends AbstractDao<Facility, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this table name out literally, so a
     * rename must change those strings as well as this constant.
     */
    public static final String TABLENAME = "FACILITY";

    /**
     * Properties of entity Facility.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal must equal the column's position in createTable and its cursor
         * position in readEntity. Only Id is flagged as the key, and it maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed as Long but backed by a NOT NULL column, so bindValues binds it without a null
         * check and readEntity reads it with getLong directly.
         */
        public final static Property FacilityId = new Property(1, Long.class, "facilityId", false, "FACILITY_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property CompanyId = new Property(3, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        /**
         * Date properties live in INTEGER columns as millisecond counts (see bindValues), so the
         * database orders and compares these columns by those numbers.
         */
        public final static Property CreateTime = new Property(6, Date.class, "createTime", false, "CREATE_TIME");
        public final static Property ModifyTime = new Property(7, Date.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property Coding = new Property(9, String.class, "coding", false, "CODING");
        public final static Property Model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property LocationId = new Property(11, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property LocationName = new Property(12, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property MaintenanceUnitId = new Property(13, Long.class, "maintenanceUnitId", false, "MAINTENANCE_UNIT_ID");
        public final static Property MaintenanceUnitName = new Property(14, String.class, "maintenanceUnitName", false, "MAINTENANCE_UNIT_NAME");
        public final static Property ManagerId = new Property(15, Long.class, "managerId", false, "MANAGER_ID");
        public final static Property ManagerName = new Property(16, String.class, "managerName", false, "MANAGER_NAME");
        public final static Property Unit = new Property(17, String.class, "unit", false, "UNIT");
        public final static Property Number = new Property(18, Integer.class, "number", false, "NUMBER");
        public final static Property UseDate = new Property(19, Date.class, "useDate", false, "USE_DATE");
        public final static Property Lifespan = new Property(20, Integer.class, "lifespan", false, "LIFESPAN");
        public final static Property Level1CategoryId = new Property(21, Long.class, "level1CategoryId", false, "LEVEL1_CATEGORY_ID");
        public final static Property Level1CategoryName = new Property(22, String.class, "level1CategoryName", false, "LEVEL1_CATEGORY_NAME");
        public final static Property Level2CategoryId = new Property(23, Long.class, "level2CategoryId", false, "LEVEL2_CATEGORY_ID");
        public final static Property Level2CategoryName = new Property(24, String.class, "level2CategoryName", false, "LEVEL2_CATEGORY_NAME");
        public final static Property Level3CategoryId = new Property(25, Long.class, "level3CategoryId", false, "LEVEL3_CATEGORY_ID");
        public final static Property Level3CategoryName = new Property(26, String.class, "level3CategoryName", false, "LEVEL3_CATEGORY_NAME");
        public final static Property ImageIds = new Property(27, String.class, "imageIds", false, "IMAGE_IDS");
        /**
         * Stored as INTEGER 1 or 0, and a null Boolean stays SQL NULL.
         */
        public final static Property Normal = new Property(28, Boolean.class, "normal", false, "NORMAL");
        /**
         * Primitive int, unlike the Integer properties above, so it can never be null and its NOT
         * NULL column is always bound.
         */
        public final static Property DefectNumOfNoConfirm = new Property(29, int.class, "defectNumOfNoConfirm", false, "DEFECT_NUM_OF_NO_CONFIRM");
        public final static Property DefectNumOfNoRepair = new Property(30, int.class, "defectNumOfNoRepair", false, "DEFECT_NUM_OF_NO_REPAIR");
    }


    /**
     * Hands the table configuration and the owning session to AbstractDao, which calls the methods
     * below.
     */
    public FacilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the same "IF NOT EXISTS " prefix goes into the table statement
        // and both index statements, so running this against an existing schema changes nothing.
        // When it is false, a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes positions 0 to 30 for every other method. AUTOINCREMENT on _id
        // means an insert with a NULL id gets a fresh rowid that SQLite never reuses. The four NOT
        // NULL columns match the four values bindValues binds without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"FACILITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FACILITY_ID\" INTEGER NOT NULL ," + // 1: facilityId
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
                "\"LEVEL1_CATEGORY_ID\" INTEGER," + // 21: level1CategoryId
                "\"LEVEL1_CATEGORY_NAME\" TEXT," + // 22: level1CategoryName
                "\"LEVEL2_CATEGORY_ID\" INTEGER," + // 23: level2CategoryId
                "\"LEVEL2_CATEGORY_NAME\" TEXT," + // 24: level2CategoryName
                "\"LEVEL3_CATEGORY_ID\" INTEGER," + // 25: level3CategoryId
                "\"LEVEL3_CATEGORY_NAME\" TEXT," + // 26: level3CategoryName
                "\"IMAGE_IDS\" TEXT," + // 27: imageIds
                "\"NORMAL\" INTEGER," + // 28: normal
                "\"DEFECT_NUM_OF_NO_CONFIRM\" INTEGER NOT NULL ," + // 29: defectNumOfNoConfirm
                "\"DEFECT_NUM_OF_NO_REPAIR\" INTEGER NOT NULL );"); // 30: defectNumOfNoRepair
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_FACILITY_FACILITY_ID ON \"FACILITY\"" +
                " (\"FACILITY_ID\" ASC);");
        // The two ascending indexes on FACILITY_ID and LOCATION_ID serve queries that filter or
        // sort on those columns. SQLite drops them automatically when dropTable removes the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_FACILITY_LOCATION_ID ON \"FACILITY\"" +
                " (\"LOCATION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACILITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from an entity through greenDAO's Database wrapper. The
     * SQLiteStatement overload below binds the same values in the same order and must be kept
     * identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Facility entity) {
        // The statement is reused across entities. Clearing it first resets every parameter to
        // NULL, so a field skipped below for being null really is stored as NULL and does not keep
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the rowid, and updateKeyAfterInsert then
        // copies that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because FACILITY_ID is NOT NULL.
        stmt.bindLong(2, entity.getFacilityId());
 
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
 
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // Dates are written as getTime() milliseconds. For example, a Date 1500 ms after the
            // epoch binds 1500, and readEntity rebuilds it with new Date(1500).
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
 
        String coding = entity.getCoding();
        if (coding != null) {
            stmt.bindString(10, coding);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(11, model);
        }
        // Like FACILITY_ID, LOCATION_ID is a NOT NULL column and is bound unconditionally at index
        // 12, which is ordinal 11 plus one.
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
            // The Integer is widened to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(19, number);
        }
 
        Date useDate = entity.getUseDate();
        if (useDate != null) {
            stmt.bindLong(20, useDate.getTime());
        }
 
        Integer lifespan = entity.getLifespan();
        if (lifespan != null) {
            stmt.bindLong(21, lifespan);
        }
 
        Long level1CategoryId = entity.getLevel1CategoryId();
        if (level1CategoryId != null) {
            stmt.bindLong(22, level1CategoryId);
        }
 
        String level1CategoryName = entity.getLevel1CategoryName();
        if (level1CategoryName != null) {
            stmt.bindString(23, level1CategoryName);
        }
 
        Long level2CategoryId = entity.getLevel2CategoryId();
        if (level2CategoryId != null) {
            stmt.bindLong(24, level2CategoryId);
        }
 
        String level2CategoryName = entity.getLevel2CategoryName();
        if (level2CategoryName != null) {
            stmt.bindString(25, level2CategoryName);
        }
 
        Long level3CategoryId = entity.getLevel3CategoryId();
        if (level3CategoryId != null) {
            stmt.bindLong(26, level3CategoryId);
        }
 
        String level3CategoryName = entity.getLevel3CategoryName();
        if (level3CategoryName != null) {
            stmt.bindString(27, level3CategoryName);
        }
 
        String imageIds = entity.getImageIds();
        if (imageIds != null) {
            stmt.bindString(28, imageIds);
        }
 
        Boolean normal = entity.getNormal();
        if (normal != null) {
            // true binds 1 and false binds 0; when reading back, readEntity treats any non-zero
            // value as true.
            stmt.bindLong(29, normal ? 1L: 0L);
        }
        // Both counts are primitives bound to their NOT NULL columns at indexes 30 and 31, which
        // are ordinals 29 and 30 plus one.
        stmt.bindLong(30, entity.getDefectNumOfNoConfirm());
        stmt.bindLong(31, entity.getDefectNumOfNoRepair());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; a
     * change to either method must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Facility entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // leave stale values in the slots skipped for null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFacilityId());
 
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
 
        Date useDate = entity.getUseDate();
        if (useDate != null) {
            stmt.bindLong(20, useDate.getTime());
        }
 
        Integer lifespan = entity.getLifespan();
        if (lifespan != null) {
            stmt.bindLong(21, lifespan);
        }
 
        Long level1CategoryId = entity.getLevel1CategoryId();
        if (level1CategoryId != null) {
            stmt.bindLong(22, level1CategoryId);
        }
 
        String level1CategoryName = entity.getLevel1CategoryName();
        if (level1CategoryName != null) {
            stmt.bindString(23, level1CategoryName);
        }
 
        Long level2CategoryId = entity.getLevel2CategoryId();
        if (level2CategoryId != null) {
            stmt.bindLong(24, level2CategoryId);
        }
 
        String level2CategoryName = entity.getLevel2CategoryName();
        if (level2CategoryName != null) {
            stmt.bindString(25, level2CategoryName);
        }
 
        Long level3CategoryId = entity.getLevel3CategoryId();
        if (level3CategoryId != null) {
            stmt.bindLong(26, level3CategoryId);
        }
 
        String level3CategoryName = entity.getLevel3CategoryName();
        if (level3CategoryName != null) {
            stmt.bindString(27, level3CategoryName);
        }
 
        String imageIds = entity.getImageIds();
        if (imageIds != null) {
            stmt.bindString(28, imageIds);
        }
 
        Boolean normal = entity.getNormal();
        if (normal != null) {
            stmt.bindLong(29, normal ? 1L: 0L);
        }
        stmt.bindLong(30, entity.getDefectNumOfNoConfirm());
        stmt.bindLong(31, entity.getDefectNumOfNoRepair());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from the first of this entity's columns at offset. It
        // returns null when that column is NULL, as it is for a row read before an id exists.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public Facility readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 5, id is read
        // from column 5 and defectNumOfNoRepair from column 35. Nullable columns are checked with
        // isNull first, because getLong, getInt and getString cannot return a boxed null. The four
        // NOT NULL columns skip that check. The arguments must follow the order of Facility's
        // constructor.
        Facility entity = new Facility( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // facilityId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)), // createTime
            cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)), // modifyTime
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
            cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19)), // useDate
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // lifespan
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // level1CategoryId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // level1CategoryName
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // level2CategoryId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // level2CategoryName
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // level3CategoryId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // level3CategoryName
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // imageIds
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // normal
            cursor.getInt(offset + 29), // defectNumOfNoConfirm
            cursor.getInt(offset + 30) // defectNumOfNoRepair
        );
        // Returns a new instance, whereas the overload below refills an existing one.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Facility entity, int offset) {
        // Reads the same positions as the constructor-based readEntity. It calls every setter, so
        // any field whose column is NULL is reset to null on the existing entity rather than
        // keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read with getLong and no isNull check, matching the NOT NULL constraint on FACILITY_ID.
        entity.setFacilityId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCompanyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The stored milliseconds become a new Date, reversing the getTime() call in bindValues.
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setModifyTime(cursor.isNull(offset + 7) ? null : new Date(cursor.getLong(offset + 7)));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCoding(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setModel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocationId(cursor.getLong(offset + 11));
        entity.setLocationName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaintenanceUnitId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setMaintenanceUnitName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setManagerId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setManagerName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUnit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNumber(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUseDate(cursor.isNull(offset + 19) ? null : new Date(cursor.getLong(offset + 19)));
        entity.setLifespan(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setLevel1CategoryId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setLevel1CategoryName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLevel2CategoryId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setLevel2CategoryName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLevel3CategoryId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setLevel3CategoryName(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImageIds(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Reads the stored 1/0 as a short: any non-zero value becomes true, and NULL stays null.
        entity.setNormal(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        // Plain getInt for both counts, since their columns are NOT NULL and are always bound on
        // write.
        entity.setDefectNumOfNoConfirm(cursor.getInt(offset + 29));
        entity.setDefectNumOfNoRepair(cursor.getInt(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Facility entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned. Storing it in the entity lets a
        // later update or delete find the row by id, and it also becomes the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Facility entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Facility entity) {
        // Unlike getKey, this dereferences entity directly, so it needs a non-null argument. It
        // returns false for an entity whose id has not been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

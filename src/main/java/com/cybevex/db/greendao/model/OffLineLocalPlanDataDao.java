/*
 * Maps OffLineLocalPlanData objects to rows of the OFF_LINE_LOCAL_PLAN_DATA SQLite table for the
 * greenDAO runtime, which calls into it whenever it writes or reads rows. Writes go through
 * bindValues. It puts each entity field on the statement parameter one above that field's column
 * ordinal. Reads go through createEntity or fillEntity, which take each field from cursor index
 * offset plus its ordinal. The Properties ordinals, the column list in createTable, both
 * bindValues overloads and both readers share one 35-column order, so a column that is added,
 * removed or moved must be changed in every one of them together.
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
 * DAO for table "OFF_LINE_LOCAL_PLAN_DATA".
*/
public class OffLineLocalPlanDataDao extends AbstractDao<OffLineLocalPlanData, Long> {

    /**
     * Table name; createTable and dropTable spell the same name out literally, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "OFF_LINE_LOCAL_PLAN_DATA";

    /**
     * Properties of entity OffLineLocalPlanData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the 0-based column ordinal: reads use cursor index offset plus it,
         * and binds use it plus one, so id is read at offset+0 and bound as parameter 1. The
         * fourth argument marks this as the primary key, stored in column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is named AccountId but refers to entity property userId in column USER_ID,
         * so queries built with it filter on USER_ID.
         */
        public final static Property AccountId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * Likewise BranchId refers to entity property groupId in column GROUP_ID.
         */
        public final static Property BranchId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property uploaded = new Property(3, int.class, "uploaded", false, "UPLOADED");
        public final static Property teamName = new Property(4, String.class, "teamName", false, "TEAM_NAME");
        public final static Property finishTime = new Property(5, long.class, "finishTime", false, "FINISH_TIME");
        public final static Property planExecTime = new Property(6, long.class, "planExecTime", false, "PLAN_EXEC_TIME");
        public final static Property statusName = new Property(7, String.class, "statusName", false, "STATUS_NAME");
        public final static Property planName = new Property(8, String.class, "planName", false, "PLAN_NAME");
        public final static Property orderCode = new Property(9, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property planId = new Property(10, long.class, "planId", false, "PLAN_ID");
        public final static Property WorkOrderId = new Property(11, long.class, "workOrderId", false, "WORK_ORDER_ID");
        /**
         * Stored in an INTEGER column: bindValues writes 1 or 0, and the readers turn any nonzero
         * value back into true.
         */
        public final static Property normallyFinish = new Property(12, boolean.class, "normallyFinish", false, "NORMALLY_FINISH");
        public final static Property planCode = new Property(13, String.class, "planCode", false, "PLAN_CODE");
        /**
         * The constant State refers to entity property status in column STATUS.
         */
        public final static Property State = new Property(14, int.class, "status", false, "STATUS");
        public final static Property reason = new Property(15, String.class, "reason", false, "REASON");
        public final static Property monthlyQuantities = new Property(16, double.class, "monthlyQuantities", false, "MONTHLY_QUANTITIES");
        public final static Property quantities = new Property(17, double.class, "quantities", false, "QUANTITIES");
        public final static Property planQuantities = new Property(18, double.class, "planQuantities", false, "PLAN_QUANTITIES");
        public final static Property typeName = new Property(19, String.class, "typeName", false, "TYPE_NAME");
        public final static Property participantNames = new Property(20, String.class, "participantNames", false, "PARTICIPANT_NAMES");
        public final static Property generateTime = new Property(21, long.class, "generateTime", false, "GENERATE_TIME");
        public final static Property managerName = new Property(22, String.class, "managerName", false, "MANAGER_NAME");
        public final static Property frequency = new Property(23, int.class, "frequency", false, "FREQUENCY");
        public final static Property yhdw = new Property(24, String.class, "yhdw", false, "YHDW");
        public final static Property yhdx = new Property(25, String.class, "yhdx", false, "YHDX");
        public final static Property executorId = new Property(26, long.class, "executorId", false, "EXECUTOR_ID");
        public final static Property executorName = new Property(27, String.class, "executorName", false, "EXECUTOR_NAME");
        public final static Property unit = new Property(28, String.class, "unit", false, "UNIT");
        public final static Property repairTime = new Property(29, long.class, "repairTime", false, "REPAIR_TIME");
        public final static Property teamId = new Property(30, long.class, "teamId", false, "TEAM_ID");
        public final static Property detail = new Property(31, String.class, "detail", false, "DETAIL");
        public final static Property photosimgUrl = new Property(32, String.class, "photosimgUrl", false, "PHOTOSIMG_URL");
        public final static Property photosThumbnailUrl = new Property(33, String.class, "photosThumbnailUrl", false, "PHOTOS_THUMBNAIL_URL");
        /**
         * The last ordinal is 34, so the table has 35 columns and the highest statement parameter
         * used by bindValues is 35.
         */
        public final static Property photosId = new Property(34, String.class, "photosId", false, "PHOTOS_ID");
    }


    /**
     * Passes the configuration, which carries the table and column metadata, and the owning
     * session to AbstractDao, which keeps both for all later reads and writes.
     */
    public OffLineLocalPlanDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS, so running
        // it against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties ordinal order. Primitive entity fields get NOT NULL
        // columns, while Long wrappers and Strings stay nullable. AUTOINCREMENT on _id stops
        // SQLite from reusing the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_LOCAL_PLAN_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"UPLOADED\" INTEGER NOT NULL ," + // 3: uploaded
                "\"TEAM_NAME\" TEXT," + // 4: teamName
                "\"FINISH_TIME\" INTEGER NOT NULL ," + // 5: finishTime
                "\"PLAN_EXEC_TIME\" INTEGER NOT NULL ," + // 6: planExecTime
                "\"STATUS_NAME\" TEXT," + // 7: statusName
                "\"PLAN_NAME\" TEXT," + // 8: planName
                "\"ORDER_CODE\" TEXT," + // 9: orderCode
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 10: planId
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 11: workOrderId
                "\"NORMALLY_FINISH\" INTEGER NOT NULL ," + // 12: normallyFinish
                "\"PLAN_CODE\" TEXT," + // 13: planCode
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"REASON\" TEXT," + // 15: reason
                "\"MONTHLY_QUANTITIES\" REAL NOT NULL ," + // 16: monthlyQuantities
                "\"QUANTITIES\" REAL NOT NULL ," + // 17: quantities
                "\"PLAN_QUANTITIES\" REAL NOT NULL ," + // 18: planQuantities
                "\"TYPE_NAME\" TEXT," + // 19: typeName
                "\"PARTICIPANT_NAMES\" TEXT," + // 20: participantNames
                "\"GENERATE_TIME\" INTEGER NOT NULL ," + // 21: generateTime
                "\"MANAGER_NAME\" TEXT," + // 22: managerName
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 23: frequency
                "\"YHDW\" TEXT," + // 24: yhdw
                "\"YHDX\" TEXT," + // 25: yhdx
                "\"EXECUTOR_ID\" INTEGER NOT NULL ," + // 26: executorId
                "\"EXECUTOR_NAME\" TEXT," + // 27: executorName
                "\"UNIT\" TEXT," + // 28: unit
                "\"REPAIR_TIME\" INTEGER NOT NULL ," + // 29: repairTime
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 30: teamId
                "\"DETAIL\" TEXT," + // 31: detail
                "\"PHOTOSIMG_URL\" TEXT," + // 32: photosimgUrl
                "\"PHOTOS_THUMBNAIL_URL\" TEXT," + // 33: photosThumbnailUrl
                "\"PHOTOS_ID\" TEXT);"); // 34: photosId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is a no-op rather than an SQL error; when
        // the table exists, all stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_LOCAL_PLAN_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for one entity, with parameter n carrying the column of
     * ordinal n-1. The two overloads serve the two statement types and must bind the same values
     * to the same parameter numbers.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineLocalPlanData entity) {
        // greenDAO reuses prepared statements across entities, and a null field is simply left
        // unbound. Without this clear, a null field would carry over the previous entity's value
        // instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite choose the next row id
        // for the INTEGER PRIMARY KEY column.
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
        // Primitive fields cannot be null, so they are bound every time, which matches their NOT
        // NULL columns.
        stmt.bindLong(4, entity.getUploaded());
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(5, teamName);
        }
        stmt.bindLong(6, entity.getFinishTime());
        stmt.bindLong(7, entity.getPlanExecTime());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(8, statusName);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(9, planName);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(10, orderCode);
        }
        stmt.bindLong(11, entity.getPlanId());
        stmt.bindLong(12, entity.getWorkOrderId());
        // The boolean is stored as a number: true becomes 1L here and is read back as true because
        // getShort(offset + 12) != 0.
        stmt.bindLong(13, entity.getNormallyFinish() ? 1L: 0L);
 
        String planCode = entity.getPlanCode();
        if (planCode != null) {
            stmt.bindString(14, planCode);
        }
        stmt.bindLong(15, entity.getStatus());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(16, reason);
        }
        // The quantities go through bindDouble into REAL columns, so fractional values such as 2.5
        // are stored unchanged.
        stmt.bindDouble(17, entity.getMonthlyQuantities());
        stmt.bindDouble(18, entity.getQuantities());
        stmt.bindDouble(19, entity.getPlanQuantities());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(20, typeName);
        }
 
        String participantNames = entity.getParticipantNames();
        if (participantNames != null) {
            stmt.bindString(21, participantNames);
        }
        stmt.bindLong(22, entity.getGenerateTime());
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(23, managerName);
        }
        stmt.bindLong(24, entity.getFrequency());
 
        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(25, yhdw);
        }
 
        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(26, yhdx);
        }
        stmt.bindLong(27, entity.getExecutorId());
 
        String executorName = entity.getExecutorName();
        if (executorName != null) {
            stmt.bindString(28, executorName);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(29, unit);
        }
        stmt.bindLong(30, entity.getRepairTime());
        stmt.bindLong(31, entity.getTeamId());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(32, detail);
        }
 
        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(33, photosimgUrl);
        }
 
        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(34, photosThumbnailUrl);
        }
 
        String photosId = entity.getPhotosId();
        if (photosId != null) {
            // Parameter 35 is the final one; it matches ordinal 34, the last entry in Properties.
            stmt.bindString(35, photosId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, written directly against Android's
     * SQLiteStatement. A column change in one overload must be copied into the other with
     * identical parameter numbers.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineLocalPlanData entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL rather than keep an earlier entity's value.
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
        stmt.bindLong(4, entity.getUploaded());
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(5, teamName);
        }
        stmt.bindLong(6, entity.getFinishTime());
        stmt.bindLong(7, entity.getPlanExecTime());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(8, statusName);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(9, planName);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(10, orderCode);
        }
        stmt.bindLong(11, entity.getPlanId());
        stmt.bindLong(12, entity.getWorkOrderId());
        stmt.bindLong(13, entity.getNormallyFinish() ? 1L: 0L);
 
        String planCode = entity.getPlanCode();
        if (planCode != null) {
            stmt.bindString(14, planCode);
        }
        stmt.bindLong(15, entity.getStatus());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(16, reason);
        }
        stmt.bindDouble(17, entity.getMonthlyQuantities());
        stmt.bindDouble(18, entity.getQuantities());
        stmt.bindDouble(19, entity.getPlanQuantities());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(20, typeName);
        }
 
        String participantNames = entity.getParticipantNames();
        if (participantNames != null) {
            stmt.bindString(21, participantNames);
        }
        stmt.bindLong(22, entity.getGenerateTime());
 
        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(23, managerName);
        }
        stmt.bindLong(24, entity.getFrequency());
 
        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(25, yhdw);
        }
 
        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(26, yhdx);
        }
        stmt.bindLong(27, entity.getExecutorId());
 
        String executorName = entity.getExecutorName();
        if (executorName != null) {
            stmt.bindString(28, executorName);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(29, unit);
        }
        stmt.bindLong(30, entity.getRepairTime());
        stmt.bindLong(31, entity.getTeamId());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(32, detail);
        }
 
        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(33, photosimgUrl);
        }
 
        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(34, photosThumbnailUrl);
        }
 
        String photosId = entity.getPhotosId();
        if (photosId != null) {
            stmt.bindString(35, photosId);
        }
    }

    /**
     * Reads only the primary key, from the cursor column at offset, by delegating to readKeyValue.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readKeyValue(cursor, offset);
    }    

    /** @inheritdoc */
    @Override
    public OffLineLocalPlanData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row. The offset says where this table's columns
        // start in the cursor, which lets the same reader handle rows whose columns come after
        // another table's.
        return createEntity(cursor, offset);
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineLocalPlanData entity, int offset) {
        // Overwrites every field of an existing entity from the current row through fillEntity,
        // keeping the same object.
        fillEntity(cursor, entity, offset);
    }

    public Long readKeyValue(Cursor cursor, int offset) {
        // A NULL _id becomes null rather than 0, so callers can tell a missing key apart from a
        // key of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }   
    
    /**
     * Reads each field at offset plus its ordinal; with offset 5, for example, normallyFinish
     * (ordinal 12) comes from cursor column 17. Wrapper and String fields check isNull first so
     * that NULL stays null, while primitive fields are read directly because their columns are NOT
     * NULL. The constructor arguments must follow this same ordinal order.
     */
    public OffLineLocalPlanData createEntity(Cursor cursor, int offset) {
        OffLineLocalPlanData entity = new OffLineLocalPlanData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.getInt(offset + 3), // uploaded
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teamName
            cursor.getLong(offset + 5), // finishTime
            cursor.getLong(offset + 6), // planExecTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // statusName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // planName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orderCode
            cursor.getLong(offset + 10), // planId
            cursor.getLong(offset + 11), // workOrderId
            cursor.getShort(offset + 12) != 0, // normallyFinish
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // planCode
            cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // reason
            cursor.getDouble(offset + 16), // monthlyQuantities
            cursor.getDouble(offset + 17), // quantities
            cursor.getDouble(offset + 18), // planQuantities
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // typeName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // participantNames
            cursor.getLong(offset + 21), // generateTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // managerName
            cursor.getInt(offset + 23), // frequency
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // yhdw
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // yhdx
            cursor.getLong(offset + 26), // executorId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // executorName
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // unit
            cursor.getLong(offset + 29), // repairTime
            cursor.getLong(offset + 30), // teamId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // detail
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // photosimgUrl
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // photosThumbnailUrl
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // photosId
        );
        return entity;
    }
     
    /**
     * Performs the same column reads as createEntity but through setters, so every other reference
     * to this entity object sees the new values.
     */
    public void fillEntity(Cursor cursor, OffLineLocalPlanData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaded(cursor.getInt(offset + 3));
        entity.setTeamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFinishTime(cursor.getLong(offset + 5));
        entity.setPlanExecTime(cursor.getLong(offset + 6));
        entity.setStatusName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlanName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrderCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlanId(cursor.getLong(offset + 10));
        entity.setWorkOrderId(cursor.getLong(offset + 11));
        entity.setNormallyFinish(cursor.getShort(offset + 12) != 0);
        entity.setPlanCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setReason(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMonthlyQuantities(cursor.getDouble(offset + 16));
        entity.setQuantities(cursor.getDouble(offset + 17));
        entity.setPlanQuantities(cursor.getDouble(offset + 18));
        entity.setTypeName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setParticipantNames(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setGenerateTime(cursor.getLong(offset + 21));
        entity.setManagerName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFrequency(cursor.getInt(offset + 23));
        entity.setYhdw(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setYhdx(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExecutorId(cursor.getLong(offset + 26));
        entity.setExecutorName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUnit(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setRepairTime(cursor.getLong(offset + 29));
        entity.setTeamId(cursor.getLong(offset + 30));
        entity.setDetail(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPhotosimgUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setPhotosThumbnailUrl(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setPhotosId(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OffLineLocalPlanData entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Because _id is an INTEGER
        // PRIMARY KEY, it holds that same row id, so rowId 42 sets id to 42 and returns 42 as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffLineLocalPlanData entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OffLineLocalPlanData entity) {
        // True only once an id is set, either by the caller before saving or by
        // updateKeyAfterInsert after an insert; the entity passed in must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares entities of this type mutable, which fits fillEntity and updateKeyAfterInsert
        // writing into existing objects.
        return true;
    }
    
}

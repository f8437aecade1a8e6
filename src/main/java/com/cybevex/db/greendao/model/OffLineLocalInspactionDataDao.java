/*
 * Maps OffLineLocalInspactionData objects to and from rows of the OFF_LINE_LOCAL_INSPACTION_DATA
 * SQLite table through greenDAO's AbstractDao. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues overloads and the cursor offsets in
 * both readEntity methods all follow one sequence of 36 columns. Any column change therefore has
 * to be made at the same position in each of those places. On writes, bindValues turns an entity
 * into statement parameters and leaves null object fields unbound, so they are stored as NULL. On
 * reads, readEntity and readKey turn cursor columns back into fields, and after an insert
 * updateKeyAfterInsert copies the new row id into the entity, where getKey and hasKey then find
 * it.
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
 * The key type is Long because the _id column is a nullable INTEGER primary key; an entity whose
 * id is null is what hasKey reports as having no key.
 */
public class OffLineLocalInspactionDataDao extends AbstractDao<OffLineLocalInspactionData, Long> {

    /**
     * This is the table name exposed to callers; createTable and dropTable spell the same name out
     * literally, so a rename has to touch all three.
     */
    public static final String TABLENAME = "OFF_LINE_LOCAL_INSPACTION_DATA";

    /**
     * Properties of entity OffLineLocalInspactionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in the table and in the cursor, so Id
         * at 0 is read from offset + 0 and bound at index 1. Only Id is flagged as primary key,
         * and only it maps to a column named _id rather than an upper-case form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UserId and GroupId use Long, so they may be null; apart from _id they are the only
         * INTEGER columns in createTable without NOT NULL.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        /**
         * Primitive types such as int become NOT NULL columns, and bindValues binds them directly
         * with no null check.
         */
        public final static Property Uploaded = new Property(3, int.class, "uploaded", false, "UPLOADED");
        /**
         * String properties map to TEXT columns that allow NULL; both the binding and the reading
         * code check for null before touching them.
         */
        public final static Property PhotosimgUrl = new Property(4, String.class, "photosimgUrl", false, "PHOTOSIMG_URL");
        public final static Property PhotosThumbnailUrl = new Property(5, String.class, "photosThumbnailUrl", false, "PHOTOS_THUMBNAIL_URL");
        public final static Property PhotosId = new Property(6, String.class, "photosId", false, "PHOTOS_ID");
        public final static Property TeamName = new Property(7, String.class, "teamName", false, "TEAM_NAME");
        public final static Property NumOfDefects = new Property(8, int.class, "numOfDefects", false, "NUM_OF_DEFECTS");
        public final static Property FinishTime = new Property(9, long.class, "finishTime", false, "FINISH_TIME");
        public final static Property StartPostionName = new Property(10, String.class, "startPostionName", false, "START_POSTION_NAME");
        public final static Property PlanExecTime = new Property(11, long.class, "planExecTime", false, "PLAN_EXEC_TIME");
        public final static Property EndPostionName = new Property(12, String.class, "endPostionName", false, "END_POSTION_NAME");
        /**
         * Kilometers is the only double property: it is stored in a REAL column, bound with
         * bindDouble and read back with getDouble.
         */
        public final static Property Kilometers = new Property(13, double.class, "kilometers", false, "KILOMETERS");
        public final static Property StatusName = new Property(14, String.class, "statusName", false, "STATUS_NAME");
        public final static Property OrderCode = new Property(15, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property WorkOrderId = new Property(16, long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property NumOfLocations = new Property(17, int.class, "numOfLocations", false, "NUM_OF_LOCATIONS");
        /**
         * The constant is called State, but its field name is status and its column is STATUS.
         * That is why bindValues and readEntity use getStatus and setStatus at ordinal 18.
         */
        public final static Property State = new Property(18, int.class, "status", false, "STATUS");
        public final static Property EndLocationName = new Property(19, String.class, "endLocationName", false, "END_LOCATION_NAME");
        public final static Property DefectNum = new Property(20, int.class, "defectNum", false, "DEFECT_NUM");
        public final static Property ExecutorId = new Property(21, long.class, "executorId", false, "EXECUTOR_ID");
        public final static Property TotalTime = new Property(22, long.class, "totalTime", false, "TOTAL_TIME");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0; PermitEditRecord at ordinal
         * 30 is the only other one.
         */
        public final static Property PermitEditLocation = new Property(23, boolean.class, "permitEditLocation", false, "PERMIT_EDIT_LOCATION");
        public final static Property ManagerName = new Property(24, String.class, "managerName", false, "MANAGER_NAME");
        public final static Property TeamId = new Property(25, long.class, "teamId", false, "TEAM_ID");
        public final static Property StartLocationId = new Property(26, long.class, "startLocationId", false, "START_LOCATION_ID");
        public final static Property StartTime = new Property(27, long.class, "startTime", false, "START_TIME");
        public final static Property Yhdw = new Property(28, String.class, "yhdw", false, "YHDW");
        public final static Property EndTime = new Property(29, long.class, "endTime", false, "END_TIME");
        public final static Property PermitEditRecord = new Property(30, boolean.class, "permitEditRecord", false, "PERMIT_EDIT_RECORD");
        public final static Property PositionAmount = new Property(31, long.class, "positionAmount", false, "POSITION_AMOUNT");
        public final static Property Yhdx = new Property(32, String.class, "yhdx", false, "YHDX");
        public final static Property InspectionCode = new Property(33, String.class, "inspectionCode", false, "INSPECTION_CODE");
        public final static Property StartLocationName = new Property(34, String.class, "startLocationName", false, "START_LOCATION_NAME");
        /**
         * EndLocationId holds the last ordinal, 35. A new column would take ordinal 36, bind index
         * 37, cursor offset + 36 and the next constructor argument in readEntity.
         */
        public final static Property EndLocationId = new Property(35, long.class, "endLocationId", false, "END_LOCATION_ID");
    }


    /**
     * The config and session are handed to AbstractDao unchanged; this DAO keeps no state of its
     * own.
     */
    public OffLineLocalInspactionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves _id NULL gets a fresh
        // id from SQLite, and ids of deleted rows are not handed out again. The trailing comments
        // give each column's ordinal, and they must stay in step with Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_LOCAL_INSPACTION_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"UPLOADED\" INTEGER NOT NULL ," + // 3: uploaded
                "\"PHOTOSIMG_URL\" TEXT," + // 4: photosimgUrl
                "\"PHOTOS_THUMBNAIL_URL\" TEXT," + // 5: photosThumbnailUrl
                "\"PHOTOS_ID\" TEXT," + // 6: photosId
                "\"TEAM_NAME\" TEXT," + // 7: teamName
                "\"NUM_OF_DEFECTS\" INTEGER NOT NULL ," + // 8: numOfDefects
                "\"FINISH_TIME\" INTEGER NOT NULL ," + // 9: finishTime
                "\"START_POSTION_NAME\" TEXT," + // 10: startPostionName
                "\"PLAN_EXEC_TIME\" INTEGER NOT NULL ," + // 11: planExecTime
                "\"END_POSTION_NAME\" TEXT," + // 12: endPostionName
                "\"KILOMETERS\" REAL NOT NULL ," + // 13: kilometers
                "\"STATUS_NAME\" TEXT," + // 14: statusName
                "\"ORDER_CODE\" TEXT," + // 15: orderCode
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 16: workOrderId
                "\"NUM_OF_LOCATIONS\" INTEGER NOT NULL ," + // 17: numOfLocations
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"END_LOCATION_NAME\" TEXT," + // 19: endLocationName
                "\"DEFECT_NUM\" INTEGER NOT NULL ," + // 20: defectNum
                "\"EXECUTOR_ID\" INTEGER NOT NULL ," + // 21: executorId
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 22: totalTime
                "\"PERMIT_EDIT_LOCATION\" INTEGER NOT NULL ," + // 23: permitEditLocation
                "\"MANAGER_NAME\" TEXT," + // 24: managerName
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 25: teamId
                "\"START_LOCATION_ID\" INTEGER NOT NULL ," + // 26: startLocationId
                "\"START_TIME\" INTEGER NOT NULL ," + // 27: startTime
                "\"YHDW\" TEXT," + // 28: yhdw
                "\"END_TIME\" INTEGER NOT NULL ," + // 29: endTime
                "\"PERMIT_EDIT_RECORD\" INTEGER NOT NULL ," + // 30: permitEditRecord
                "\"POSITION_AMOUNT\" INTEGER NOT NULL ," + // 31: positionAmount
                "\"YHDX\" TEXT," + // 32: yhdx
                "\"INSPECTION_CODE\" TEXT," + // 33: inspectionCode
                "\"START_LOCATION_NAME\" TEXT," + // 34: startLocationName
                "\"END_LOCATION_ID\" INTEGER NOT NULL );"); // 35: endLocationId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is not there is a no-op instead of an
        // error; when the table exists, all its stored rows are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_LOCAL_INSPACTION_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Column k is bound at parameter k + 1
     * because SQL parameters count from 1; for example, kilometers at ordinal 13 goes to parameter
     * 14.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineLocalInspactionData entity) {
        // Null fields are skipped rather than bound, and the same statement can be bound again for
        // another entity. Clearing first resets every parameter to NULL; without it, a null
        // teamName would keep the team name bound for the previous entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, which on insert lets SQLite choose the key.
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
        // uploaded is a primitive int, so it is bound with no null check, matching its NOT NULL
        // column.
        stmt.bindLong(4, entity.getUploaded());

        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(5, photosimgUrl);
        }

        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(6, photosThumbnailUrl);
        }

        String photosId = entity.getPhotosId();
        if (photosId != null) {
            stmt.bindString(7, photosId);
        }

        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(8, teamName);
        }
        // These int and long values are widened into bindLong, and each one fills a NOT NULL
        // INTEGER column.
        stmt.bindLong(9, entity.getNumOfDefects());
        stmt.bindLong(10, entity.getFinishTime());

        String startPostionName = entity.getStartPostionName();
        if (startPostionName != null) {
            stmt.bindString(11, startPostionName);
        }
        stmt.bindLong(12, entity.getPlanExecTime());

        String endPostionName = entity.getEndPostionName();
        if (endPostionName != null) {
            stmt.bindString(13, endPostionName);
        }
        // The double goes into the REAL column KILOMETERS without conversion.
        stmt.bindDouble(14, entity.getKilometers());

        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(15, statusName);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(16, orderCode);
        }
        stmt.bindLong(17, entity.getWorkOrderId());
        stmt.bindLong(18, entity.getNumOfLocations());
        stmt.bindLong(19, entity.getStatus());

        String endLocationName = entity.getEndLocationName();
        if (endLocationName != null) {
            stmt.bindString(20, endLocationName);
        }
        stmt.bindLong(21, entity.getDefectNum());
        stmt.bindLong(22, entity.getExecutorId());
        stmt.bindLong(23, entity.getTotalTime());
        // The boolean is written as 1L for true and 0L for false; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(24, entity.getPermitEditLocation() ? 1L: 0L);

        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(25, managerName);
        }
        stmt.bindLong(26, entity.getTeamId());
        stmt.bindLong(27, entity.getStartLocationId());
        stmt.bindLong(28, entity.getStartTime());

        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(29, yhdw);
        }
        stmt.bindLong(30, entity.getEndTime());
        // permitEditRecord follows the same 1L/0L encoding as permitEditLocation, at parameter 31
        // for ordinal 30.
        stmt.bindLong(31, entity.getPermitEditRecord() ? 1L: 0L);
        stmt.bindLong(32, entity.getPositionAmount());

        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(33, yhdx);
        }

        String inspectionCode = entity.getInspectionCode();
        if (inspectionCode != null) {
            stmt.bindString(34, inspectionCode);
        }

        String startLocationName = entity.getStartLocationName();
        if (startLocationName != null) {
            stmt.bindString(35, startLocationName);
        }
        // endLocationId at parameter 36 is the last one, so the parameters bound here cover all 36
        // columns of the table.
        stmt.bindLong(36, entity.getEndLocationId());
    }

    /**
     * This overload makes the same bindings for Android's own SQLiteStatement. The two overloads
     * must change together, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineLocalInspactionData entity) {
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

        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(5, photosimgUrl);
        }

        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(6, photosThumbnailUrl);
        }

        String photosId = entity.getPhotosId();
        if (photosId != null) {
            stmt.bindString(7, photosId);
        }

        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(8, teamName);
        }
        stmt.bindLong(9, entity.getNumOfDefects());
        stmt.bindLong(10, entity.getFinishTime());

        String startPostionName = entity.getStartPostionName();
        if (startPostionName != null) {
            stmt.bindString(11, startPostionName);
        }
        stmt.bindLong(12, entity.getPlanExecTime());

        String endPostionName = entity.getEndPostionName();
        if (endPostionName != null) {
            stmt.bindString(13, endPostionName);
        }
        stmt.bindDouble(14, entity.getKilometers());

        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(15, statusName);
        }

        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(16, orderCode);
        }
        stmt.bindLong(17, entity.getWorkOrderId());
        stmt.bindLong(18, entity.getNumOfLocations());
        stmt.bindLong(19, entity.getStatus());

        String endLocationName = entity.getEndLocationName();
        if (endLocationName != null) {
            stmt.bindString(20, endLocationName);
        }
        stmt.bindLong(21, entity.getDefectNum());
        stmt.bindLong(22, entity.getExecutorId());
        stmt.bindLong(23, entity.getTotalTime());
        stmt.bindLong(24, entity.getPermitEditLocation() ? 1L: 0L);

        String managerName = entity.getManagerName();
        if (managerName != null) {
            stmt.bindString(25, managerName);
        }
        stmt.bindLong(26, entity.getTeamId());
        stmt.bindLong(27, entity.getStartLocationId());
        stmt.bindLong(28, entity.getStartTime());

        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(29, yhdw);
        }
        stmt.bindLong(30, entity.getEndTime());
        stmt.bindLong(31, entity.getPermitEditRecord() ? 1L: 0L);
        stmt.bindLong(32, entity.getPositionAmount());

        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(33, yhdx);
        }

        String inspectionCode = entity.getInspectionCode();
        if (inspectionCode != null) {
            stmt.bindString(34, inspectionCode);
        }

        String startLocationName = entity.getStartLocationName();
        if (startLocationName != null) {
            stmt.bindString(35, startLocationName);
        }
        stmt.bindLong(36, entity.getEndLocationId());
    }

    /**
     * Reads only the key column at the given offset and checks isNull first, so a NULL _id comes
     * back as null rather than as whatever getLong would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public OffLineLocalInspactionData readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, so the argument order must match
        // that constructor's parameters as well as the column order. offset is the cursor index of
        // this table's first column; with offset 5, for example, kilometers is read from column
        // 18. Nullable columns check isNull first, NOT NULL columns are read directly, and
        // booleans come back as getShort(...) != 0.
        OffLineLocalInspactionData entity = new OffLineLocalInspactionData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
                cursor.getInt(offset + 3), // uploaded
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // photosimgUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photosThumbnailUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photosId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teamName
                cursor.getInt(offset + 8), // numOfDefects
                cursor.getLong(offset + 9), // finishTime
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // startPostionName
                cursor.getLong(offset + 11), // planExecTime
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // endPostionName
                cursor.getDouble(offset + 13), // kilometers
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // statusName
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orderCode
                cursor.getLong(offset + 16), // workOrderId
                cursor.getInt(offset + 17), // numOfLocations
                cursor.getInt(offset + 18), // status
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // endLocationName
                cursor.getInt(offset + 20), // defectNum
                cursor.getLong(offset + 21), // executorId
                cursor.getLong(offset + 22), // totalTime
                cursor.getShort(offset + 23) != 0, // permitEditLocation
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // managerName
                cursor.getLong(offset + 25), // teamId
                cursor.getLong(offset + 26), // startLocationId
                cursor.getLong(offset + 27), // startTime
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // yhdw
                cursor.getLong(offset + 29), // endTime
                cursor.getShort(offset + 30) != 0, // permitEditRecord
                cursor.getLong(offset + 31), // positionAmount
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // yhdx
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // inspectionCode
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // startLocationName
                cursor.getLong(offset + 35) // endLocationId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineLocalInspactionData entity, int offset) {
        // Overwrites every field of an existing entity from the row at the given offset. It uses
        // the same column mapping and null handling as the constructor-based readEntity above, so
        // the two must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaded(cursor.getInt(offset + 3));
        entity.setPhotosimgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhotosThumbnailUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhotosId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeamName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNumOfDefects(cursor.getInt(offset + 8));
        entity.setFinishTime(cursor.getLong(offset + 9));
        entity.setStartPostionName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlanExecTime(cursor.getLong(offset + 11));
        entity.setEndPostionName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // KILOMETERS is REAL, so getDouble returns the stored value with no integer truncation.
        entity.setKilometers(cursor.getDouble(offset + 13));
        entity.setStatusName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWorkOrderId(cursor.getLong(offset + 16));
        entity.setNumOfLocations(cursor.getInt(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setEndLocationName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDefectNum(cursor.getInt(offset + 20));
        entity.setExecutorId(cursor.getLong(offset + 21));
        entity.setTotalTime(cursor.getLong(offset + 22));
        // A stored 1 reads back as true and a 0 as false, mirroring the 1L/0L written in
        // bindValues.
        entity.setPermitEditLocation(cursor.getShort(offset + 23) != 0);
        entity.setManagerName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTeamId(cursor.getLong(offset + 25));
        entity.setStartLocationId(cursor.getLong(offset + 26));
        entity.setStartTime(cursor.getLong(offset + 27));
        entity.setYhdw(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setEndTime(cursor.getLong(offset + 29));
        entity.setPermitEditRecord(cursor.getShort(offset + 30) != 0);
        entity.setPositionAmount(cursor.getLong(offset + 31));
        entity.setYhdx(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setInspectionCode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setStartLocationName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // endLocationId at offset + 35 is the last of the 36 columns read.
        entity.setEndLocationId(cursor.getLong(offset + 35));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OffLineLocalInspactionData entity, long rowId) {
        // Runs after an insert, receiving the row id that SQLite returned. _id is an INTEGER
        // PRIMARY KEY, so it equals SQLite's rowid, and rowId is the new _id. Storing it in the
        // entity lets later getKey and hasKey calls see it, and the same value is returned as the
        // entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose id is still unset.
     */
    @Override
    public Long getKey(OffLineLocalInspactionData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method expects a non-null entity. It reports true once an id is set,
     * either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(OffLineLocalInspactionData entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run updates and refreshes against existing entity objects;
     * the setter-based readEntity above supports writing row values back into them.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps OffLineLocalDefectData objects to and from rows of the OFF_LINE_LOCAL_DEFECT_DATA SQLite
 * table for greenDAO. The Properties ordinals fix one column order that every method shares.
 * createTable declares the columns in that order, both bindValues overloads write field n to
 * statement parameter n+1, and both readEntity methods read field n from cursor column offset+n.
 * The table must exist, through createTable, before the base class inserts or queries. On insert
 * the generated row id flows back through updateKeyAfterInsert, and getKey, hasKey and readKey
 * give that id to the base class. Adding, removing or reordering a column means editing all of
 * these places together.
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
 * DAO for table "OFF_LINE_LOCAL_DEFECT_DATA".
*/
public class OffLineLocalDefectDataDao extends AbstractDao<OffLineLocalDefectData, Long> {

    /**
     * Table name reported to greenDAO; createTable and dropTable spell the same name out in their
     * SQL text, so a rename must change all three places.
     */
    public static final String TABLENAME = "OFF_LINE_LOCAL_DEFECT_DATA";

    /**
     * Properties of entity OffLineLocalDefectData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the zero-based column position: bindValues binds it at
         * parameter ordinal+1 and readEntity reads it at offset+ordinal. Id is the only property
         * flagged as primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Long properties such as UserId and GroupId can hold null, and their columns are
         * created without NOT NULL; primitive int, long and boolean properties map to NOT NULL
         * columns.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        /**
         * Uploaded is a primitive int, so it is always written as a number and read back with
         * getInt, never as null.
         */
        public final static Property Uploaded = new Property(3, int.class, "uploaded", false, "UPLOADED");
        public final static Property TeamName = new Property(4, String.class, "teamName", false, "TEAM_NAME");
        public final static Property FinishTime = new Property(5, long.class, "finishTime", false, "FINISH_TIME");
        public final static Property PlanExecTime = new Property(6, long.class, "planExecTime", false, "PLAN_EXEC_TIME");
        public final static Property TypeName = new Property(7, String.class, "typeName", false, "TYPE_NAME");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property DegreeName = new Property(9, String.class, "degreeName", false, "DEGREE_NAME");
        /**
         * Boolean properties are stored in INTEGER columns as 1 for true and 0 for false;
         * readEntity turns any non-zero stored value back into true.
         */
        public final static Property Repaired = new Property(10, boolean.class, "repaired", false, "REPAIRED");
        public final static Property DefectCode = new Property(11, String.class, "defectCode", false, "DEFECT_CODE");
        public final static Property BodyName = new Property(12, String.class, "bodyName", false, "BODY_NAME");
        public final static Property MaintenanceDeadline = new Property(13, long.class, "maintenanceDeadline", false, "MAINTENANCE_DEADLINE");
        public final static Property StatusName = new Property(14, String.class, "statusName", false, "STATUS_NAME");
        public final static Property OrderCode = new Property(15, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property DefectId = new Property(16, long.class, "defectId", false, "DEFECT_ID");
        /**
         * The constant is named RecordId, but its field name is workOrderId and its column is
         * WORK_ORDER_ID. Queries built on Properties.RecordId therefore filter WORK_ORDER_ID, and
         * the entity value comes from getWorkOrderId and setWorkOrderId.
         */
        public final static Property RecordId = new Property(17, long.class, "workOrderId", false, "WORK_ORDER_ID");
        /**
         * Likewise State refers to the status field and the STATUS column, and entity access goes
         * through getStatus and setStatus.
         */
        public final static Property State = new Property(18, int.class, "status", false, "STATUS");
        public final static Property BodyType = new Property(19, String.class, "bodyType", false, "BODY_TYPE");
        public final static Property Reason = new Property(20, String.class, "reason", false, "REASON");
        public final static Property Code = new Property(21, String.class, "code", false, "CODE");
        public final static Property DetectUser = new Property(22, String.class, "detectUser", false, "DETECT_USER");
        public final static Property ParticipantNames = new Property(23, String.class, "participantNames", false, "PARTICIPANT_NAMES");
        public final static Property GenerateTime = new Property(24, long.class, "generateTime", false, "GENERATE_TIME");
        public final static Property DetectTime = new Property(25, long.class, "detectTime", false, "DETECT_TIME");
        public final static Property Yhdw = new Property(26, String.class, "yhdw", false, "YHDW");
        public final static Property BodyCode = new Property(27, String.class, "bodyCode", false, "BODY_CODE");
        public final static Property BodyId = new Property(28, long.class, "bodyId", false, "BODY_ID");
        public final static Property Yhdx = new Property(29, String.class, "yhdx", false, "YHDX");
        public final static Property ReasonName = new Property(30, String.class, "reasonName", false, "REASON_NAME");
        public final static Property LocationName = new Property(31, String.class, "locationName", false, "LOCATION_NAME");
        public final static Property ExecutorId = new Property(32, long.class, "executorId", false, "EXECUTOR_ID");
        public final static Property NormallyFinish = new Property(33, boolean.class, "normallyFinish", false, "NORMALLY_FINISH");
        public final static Property ExecutorName = new Property(34, String.class, "executorName", false, "EXECUTOR_NAME");
        public final static Property RepairTime = new Property(35, long.class, "repairTime", false, "REPAIR_TIME");
        public final static Property SourceType = new Property(36, String.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property TeamId = new Property(37, long.class, "teamId", false, "TEAM_ID");
        public final static Property Detail = new Property(38, String.class, "detail", false, "DETAIL");
        public final static Property OldPhotosimgUrl = new Property(39, String.class, "oldPhotosimgUrl", false, "OLD_PHOTOSIMG_URL");
        public final static Property OldPhotosThumbnailUrl = new Property(40, String.class, "oldPhotosThumbnailUrl", false, "OLD_PHOTOS_THUMBNAIL_URL");
        public final static Property PhotosimgUrl = new Property(41, String.class, "photosimgUrl", false, "PHOTOSIMG_URL");
        public final static Property PhotosThumbnailUrl = new Property(42, String.class, "photosThumbnailUrl", false, "PHOTOS_THUMBNAIL_URL");
        /**
         * The last ordinal is 43, so a row has 44 columns; readEntity reads up to offset+43 and
         * bindValues binds up to parameter 44.
         */
        public final static Property PhotosId = new Property(43, String.class, "photosId", false, "PHOTOS_ID");
    }


    /**
     * greenDAO's session builds the DAO with a DaoConfig for this table; the base class keeps both
     * and runs the inserts, updates and queries through the hooks below.
     */
    public OffLineLocalDefectDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing. With false, SQLite raises an error if the table is
        // already there. The trailing space in the prefix keeps the keyword apart from the quoted
        // table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared in ordinal order, as the trailing comments show. _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a new id that SQLite
        // does not reuse from deleted rows. Every column backed by a Java primitive is NOT NULL,
        // while String and boxed Long columns accept NULL. Editing this SQL does not alter a table
        // that already exists, and the binding and reading code must match the schema actually
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"OFF_LINE_LOCAL_DEFECT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"UPLOADED\" INTEGER NOT NULL ," + // 3: uploaded
                "\"TEAM_NAME\" TEXT," + // 4: teamName
                "\"FINISH_TIME\" INTEGER NOT NULL ," + // 5: finishTime
                "\"PLAN_EXEC_TIME\" INTEGER NOT NULL ," + // 6: planExecTime
                "\"TYPE_NAME\" TEXT," + // 7: typeName
                "\"DESCRIPTION\" TEXT," + // 8: description
                "\"DEGREE_NAME\" TEXT," + // 9: degreeName
                "\"REPAIRED\" INTEGER NOT NULL ," + // 10: repaired
                "\"DEFECT_CODE\" TEXT," + // 11: defectCode
                "\"BODY_NAME\" TEXT," + // 12: bodyName
                "\"MAINTENANCE_DEADLINE\" INTEGER NOT NULL ," + // 13: maintenanceDeadline
                "\"STATUS_NAME\" TEXT," + // 14: statusName
                "\"ORDER_CODE\" TEXT," + // 15: orderCode
                "\"DEFECT_ID\" INTEGER NOT NULL ," + // 16: defectId
                "\"WORK_ORDER_ID\" INTEGER NOT NULL ," + // 17: workOrderId
                "\"STATUS\" INTEGER NOT NULL ," + // 18: status
                "\"BODY_TYPE\" TEXT," + // 19: bodyType
                "\"REASON\" TEXT," + // 20: reason
                "\"CODE\" TEXT," + // 21: code
                "\"DETECT_USER\" TEXT," + // 22: detectUser
                "\"PARTICIPANT_NAMES\" TEXT," + // 23: participantNames
                "\"GENERATE_TIME\" INTEGER NOT NULL ," + // 24: generateTime
                "\"DETECT_TIME\" INTEGER NOT NULL ," + // 25: detectTime
                "\"YHDW\" TEXT," + // 26: yhdw
                "\"BODY_CODE\" TEXT," + // 27: bodyCode
                "\"BODY_ID\" INTEGER NOT NULL ," + // 28: bodyId
                "\"YHDX\" TEXT," + // 29: yhdx
                "\"REASON_NAME\" TEXT," + // 30: reasonName
                "\"LOCATION_NAME\" TEXT," + // 31: locationName
                "\"EXECUTOR_ID\" INTEGER NOT NULL ," + // 32: executorId
                "\"NORMALLY_FINISH\" INTEGER NOT NULL ," + // 33: normallyFinish
                "\"EXECUTOR_NAME\" TEXT," + // 34: executorName
                "\"REPAIR_TIME\" INTEGER NOT NULL ," + // 35: repairTime
                "\"SOURCE_TYPE\" TEXT," + // 36: sourceType
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 37: teamId
                "\"DETAIL\" TEXT," + // 38: detail
                "\"OLD_PHOTOSIMG_URL\" TEXT," + // 39: oldPhotosimgUrl
                "\"OLD_PHOTOS_THUMBNAIL_URL\" TEXT," + // 40: oldPhotosThumbnailUrl
                "\"PHOTOSIMG_URL\" TEXT," + // 41: photosimgUrl
                "\"PHOTOS_THUMBNAIL_URL\" TEXT," + // 42: photosThumbnailUrl
                "\"PHOTOS_ID\" TEXT);"); // 43: photosId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false SQLite raises an error for it.
        // Dropping the table deletes all stored rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFF_LINE_LOCAL_DEFECT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, one parameter per column, with
     * parameter index equal to ordinal + 1 because SQLite parameters are one-based. For example,
     * DefectId has ordinal 16 and is bound at index 17. This overload serves greenDAO's Database
     * abstraction, and the SQLiteStatement overload below must bind the same values at the same
     * indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OffLineLocalDefectData entity) {
        // The statement can be reused for many entities, and SQLite keeps a parameter's previous
        // value until it is cleared. Clearing first means every parameter skipped below for a null
        // field is NULL, not a value left over from the last entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign a new _id on insert; a
        // non-null id is written as it is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // userId and groupId follow the same pattern: a null field leaves parameter 2 or 3 NULL.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(3, groupId);
        }
        // Primitive fields are bound unconditionally, since their NOT NULL columns cannot take a
        // NULL.
        stmt.bindLong(4, entity.getUploaded());
 
        // Strings are bound only when non-null. Otherwise the cleared parameter stays NULL, which
        // the TEXT column accepts and readEntity turns back into null.
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(5, teamName);
        }
        stmt.bindLong(6, entity.getFinishTime());
        stmt.bindLong(7, entity.getPlanExecTime());
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(8, typeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String degreeName = entity.getDegreeName();
        if (degreeName != null) {
            stmt.bindString(10, degreeName);
        }
        // Booleans are written as 1L or 0L to fit the INTEGER column; true becomes 1.
        stmt.bindLong(11, entity.getRepaired() ? 1L: 0L);
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(12, defectCode);
        }
 
        String bodyName = entity.getBodyName();
        if (bodyName != null) {
            stmt.bindString(13, bodyName);
        }
        stmt.bindLong(14, entity.getMaintenanceDeadline());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(15, statusName);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(16, orderCode);
        }
        // defectId is a primitive long and is always bound at 17; unlike id, it can never be
        // stored as NULL.
        stmt.bindLong(17, entity.getDefectId());
        // Parameter 18 takes getWorkOrderId, the value behind Properties.RecordId, and parameter
        // 19 takes getStatus, the value behind Properties.State.
        stmt.bindLong(18, entity.getWorkOrderId());
        stmt.bindLong(19, entity.getStatus());
 
        String bodyType = entity.getBodyType();
        if (bodyType != null) {
            stmt.bindString(20, bodyType);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(21, reason);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(22, code);
        }
 
        String detectUser = entity.getDetectUser();
        if (detectUser != null) {
            stmt.bindString(23, detectUser);
        }
 
        String participantNames = entity.getParticipantNames();
        if (participantNames != null) {
            stmt.bindString(24, participantNames);
        }
        // generateTime and detectTime are plain longs, so an entity field left at its default is
        // stored as that number rather than as NULL.
        stmt.bindLong(25, entity.getGenerateTime());
        stmt.bindLong(26, entity.getDetectTime());
 
        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(27, yhdw);
        }
 
        String bodyCode = entity.getBodyCode();
        if (bodyCode != null) {
            stmt.bindString(28, bodyCode);
        }
        stmt.bindLong(29, entity.getBodyId());
 
        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(30, yhdx);
        }
 
        String reasonName = entity.getReasonName();
        if (reasonName != null) {
            stmt.bindString(31, reasonName);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(32, locationName);
        }
        stmt.bindLong(33, entity.getExecutorId());
        // normallyFinish uses the same 1/0 encoding as repaired at index 11.
        stmt.bindLong(34, entity.getNormallyFinish() ? 1L: 0L);
 
        String executorName = entity.getExecutorName();
        if (executorName != null) {
            stmt.bindString(35, executorName);
        }
        stmt.bindLong(36, entity.getRepairTime());
 
        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(37, sourceType);
        }
        stmt.bindLong(38, entity.getTeamId());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(39, detail);
        }
 
        String oldPhotosimgUrl = entity.getOldPhotosimgUrl();
        if (oldPhotosimgUrl != null) {
            stmt.bindString(40, oldPhotosimgUrl);
        }
 
        String oldPhotosThumbnailUrl = entity.getOldPhotosThumbnailUrl();
        if (oldPhotosThumbnailUrl != null) {
            stmt.bindString(41, oldPhotosThumbnailUrl);
        }
 
        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(42, photosimgUrl);
        }
 
        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(43, photosThumbnailUrl);
        }
 
        String photosId = entity.getPhotosId();
        if (photosId != null) {
            // photosId, ordinal 43, is the last parameter, 44, matching the 44 columns declared in
            // createTable.
            stmt.bindString(44, photosId);
        }
    }

    /**
     * Same binding as the overload above, but for Android's own SQLiteStatement. The two bodies
     * must change together, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OffLineLocalDefectData entity) {
        // Cleared for the same reason as above: a reused statement would otherwise keep the
        // previous entity's values in parameters skipped for null fields.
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
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(8, typeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(9, description);
        }
 
        String degreeName = entity.getDegreeName();
        if (degreeName != null) {
            stmt.bindString(10, degreeName);
        }
        // 1L for true and 0L for false, as in the other overload.
        stmt.bindLong(11, entity.getRepaired() ? 1L: 0L);
 
        String defectCode = entity.getDefectCode();
        if (defectCode != null) {
            stmt.bindString(12, defectCode);
        }
 
        String bodyName = entity.getBodyName();
        if (bodyName != null) {
            stmt.bindString(13, bodyName);
        }
        stmt.bindLong(14, entity.getMaintenanceDeadline());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(15, statusName);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(16, orderCode);
        }
        stmt.bindLong(17, entity.getDefectId());
        // workOrderId and status go to parameters 18 and 19 here as well.
        stmt.bindLong(18, entity.getWorkOrderId());
        stmt.bindLong(19, entity.getStatus());
 
        String bodyType = entity.getBodyType();
        if (bodyType != null) {
            stmt.bindString(20, bodyType);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(21, reason);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(22, code);
        }
 
        String detectUser = entity.getDetectUser();
        if (detectUser != null) {
            stmt.bindString(23, detectUser);
        }
 
        String participantNames = entity.getParticipantNames();
        if (participantNames != null) {
            stmt.bindString(24, participantNames);
        }
        stmt.bindLong(25, entity.getGenerateTime());
        stmt.bindLong(26, entity.getDetectTime());
 
        String yhdw = entity.getYhdw();
        if (yhdw != null) {
            stmt.bindString(27, yhdw);
        }
 
        String bodyCode = entity.getBodyCode();
        if (bodyCode != null) {
            stmt.bindString(28, bodyCode);
        }
        stmt.bindLong(29, entity.getBodyId());
 
        String yhdx = entity.getYhdx();
        if (yhdx != null) {
            stmt.bindString(30, yhdx);
        }
 
        String reasonName = entity.getReasonName();
        if (reasonName != null) {
            stmt.bindString(31, reasonName);
        }
 
        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(32, locationName);
        }
        stmt.bindLong(33, entity.getExecutorId());
        stmt.bindLong(34, entity.getNormallyFinish() ? 1L: 0L);
 
        String executorName = entity.getExecutorName();
        if (executorName != null) {
            stmt.bindString(35, executorName);
        }
        stmt.bindLong(36, entity.getRepairTime());
 
        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(37, sourceType);
        }
        stmt.bindLong(38, entity.getTeamId());
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(39, detail);
        }
 
        String oldPhotosimgUrl = entity.getOldPhotosimgUrl();
        if (oldPhotosimgUrl != null) {
            stmt.bindString(40, oldPhotosimgUrl);
        }
 
        String oldPhotosThumbnailUrl = entity.getOldPhotosThumbnailUrl();
        if (oldPhotosThumbnailUrl != null) {
            stmt.bindString(41, oldPhotosThumbnailUrl);
        }
 
        String photosimgUrl = entity.getPhotosimgUrl();
        if (photosimgUrl != null) {
            stmt.bindString(42, photosimgUrl);
        }
 
        String photosThumbnailUrl = entity.getPhotosThumbnailUrl();
        if (photosThumbnailUrl != null) {
            stmt.bindString(43, photosThumbnailUrl);
        }
 
        String photosId = entity.getPhotosId();
        if (photosId != null) {
            // Last binding, index 44, again matching the column count.
            stmt.bindString(44, photosId);
        }
    }

    /**
     * Reads only the primary key from the id column at offset + 0, and returns null for a NULL id,
     * the same as getKey's null case. The offset lets the base class read an entity that starts
     * partway through a wider cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffLineLocalDefectData readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 44 columns to the entity constructor in ordinal
        // order. The constructor's parameter order must match this list exactly. Swapping two
        // neighbours of the same type, such as the many String columns, would compile and silently
        // exchange their values. Nullable columns are checked with isNull first so that NULL
        // becomes null, and primitive columns are read directly. Example: with offset 5, defectId
        // is read from cursor column 21.
        OffLineLocalDefectData entity = new OffLineLocalDefectData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.getInt(offset + 3), // uploaded
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teamName
            cursor.getLong(offset + 5), // finishTime
            cursor.getLong(offset + 6), // planExecTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // typeName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // description
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // degreeName
            cursor.getShort(offset + 10) != 0, // repaired
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // defectCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // bodyName
            cursor.getLong(offset + 13), // maintenanceDeadline
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // statusName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orderCode
            cursor.getLong(offset + 16), // defectId
            cursor.getLong(offset + 17), // workOrderId
            cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // bodyType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reason
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // code
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // detectUser
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // participantNames
            cursor.getLong(offset + 24), // generateTime
            cursor.getLong(offset + 25), // detectTime
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // yhdw
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // bodyCode
            cursor.getLong(offset + 28), // bodyId
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // yhdx
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // reasonName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // locationName
            cursor.getLong(offset + 32), // executorId
            cursor.getShort(offset + 33) != 0, // normallyFinish
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // executorName
            cursor.getLong(offset + 35), // repairTime
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // sourceType
            cursor.getLong(offset + 37), // teamId
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // detail
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // oldPhotosimgUrl
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // oldPhotosThumbnailUrl
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // photosimgUrl
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // photosThumbnailUrl
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43) // photosId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffLineLocalDefectData entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // constructor-based readEntity, so an object already held elsewhere picks up the stored
        // values. Every field is overwritten, including id, and a NULL text or Long column sets
        // the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploaded(cursor.getInt(offset + 3));
        entity.setTeamName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFinishTime(cursor.getLong(offset + 5));
        entity.setPlanExecTime(cursor.getLong(offset + 6));
        entity.setTypeName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDescription(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDegreeName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // As in the constructor path, any non-zero stored value sets repaired to true.
        entity.setRepaired(cursor.getShort(offset + 10) != 0);
        entity.setDefectCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBodyName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMaintenanceDeadline(cursor.getLong(offset + 13));
        entity.setStatusName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrderCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDefectId(cursor.getLong(offset + 16));
        // WORK_ORDER_ID and STATUS feed setWorkOrderId and setStatus, the fields that
        // Properties.RecordId and State describe.
        entity.setWorkOrderId(cursor.getLong(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setBodyType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReason(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDetectUser(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setParticipantNames(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setGenerateTime(cursor.getLong(offset + 24));
        entity.setDetectTime(cursor.getLong(offset + 25));
        entity.setYhdw(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setBodyCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setBodyId(cursor.getLong(offset + 28));
        entity.setYhdx(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReasonName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLocationName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setExecutorId(cursor.getLong(offset + 32));
        // normallyFinish is decoded like repaired: non-zero is true, zero is false.
        entity.setNormallyFinish(cursor.getShort(offset + 33) != 0);
        entity.setExecutorName(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRepairTime(cursor.getLong(offset + 35));
        entity.setSourceType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setTeamId(cursor.getLong(offset + 37));
        entity.setDetail(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOldPhotosimgUrl(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOldPhotosThumbnailUrl(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPhotosimgUrl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setPhotosThumbnailUrl(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // photosId is the last column read, at offset + 43, so the cursor needs at least offset +
        // 44 columns.
        entity.setPhotosId(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OffLineLocalDefectData entity, long rowId) {
        // The base class calls this after an insert with the row id SQLite produced, which for
        // this INTEGER PRIMARY KEY table is the _id value. Writing it into the entity gives getKey
        // that id for later updates or deletes of the same object. The same value is returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffLineLocalDefectData entity) {
        // Null-safe: a null entity yields a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OffLineLocalDefectData entity) {
        // Unlike getKey, this dereferences the entity, so it must not be called with null. An
        // entity whose id is still null, such as one not yet inserted, reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base class that entity objects can be changed in place through
        // their setters, as updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}

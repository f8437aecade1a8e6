/*
 * Maps MapTracks entities to and from the MAP_TRACKS SQLite table through greenDAO's AbstractDao.
 * The static createTable and dropTable methods build or remove the schema. The two bindValues
 * overloads write an entity's twelve fields into statement slots 1 to 12, and readKey and the
 * readEntity methods read them back from cursor columns offset+0 to offset+11. Column order in the
 * CREATE statement, bind indices, cursor offsets and the ordinals in Properties must stay aligned,
 * or values land in the wrong columns. The id is the row key, and updateKeyAfterInsert fills it in
 * after an insert.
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
 * <p>
 * 描述：表 MAP_TRACKS 的数据库管理类，定义了表的创建和删除，列的赋值和取值以及表实体类的赋值和取值<br />
 */

public class MapTracksDao extends AbstractDao<MapTracks, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out literally
     * instead of using this constant.
     */
    public static final String TABLENAME = "MAP_TRACKS";

    /**
     * Both arguments go straight to AbstractDao, and this class keeps no reference to the session.
     */
    public MapTracksDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表的 sql 代码
     *
     * @param db
     * @param ifNotExists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MAP_TRACKS"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when slot 1 is left NULL;
        // every column except WORK_ORDER_GROUP_ID accepts NULL, matching the boxed fields that
        // bindValues skips when null.
        db.execSQL("CREATE TABLE " + constraint
                + "\"MAP_TRACKS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_ID\" INTEGER," + // 1: groupId
                "\"WORK_ORDER_ID\" INTEGER," + // 2: workOrderId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"LOC_TIME\" INTEGER," + // 4: locTime
                "\"LON\" REAL," + // 5: lon
                "\"LAT\" REAL," + // 6: lat
                "\"RADIUS\" REAL," + // 7: radius
                "\"LOC_TYPE\" INTEGER," + // 8: locType
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"IMEI\" TEXT," + // 10: imei
                "\"WORK_ORDER_GROUP_ID\" INTEGER NOT NULL );"); // 11: workOrderGroupId
    }

    /**
     * 删除表的 sql 代码
     *
     * @param db
     * @param ifExists
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_TRACKS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapTracks entity) {
        // Resets every slot to NULL first, so a reused statement does not keep a previous entity's
        // value in a slot this entity leaves unbound because its field is null.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL and the AUTOINCREMENT column picks the key; a non-null id
        // inserts or replaces with exactly that key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }

        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(3, workOrderId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long locTime = entity.getLocTime();
        if (locTime != null) {
            stmt.bindLong(5, locTime);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(6, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }

        // The Float is widened to double for bindDouble; readEntity narrows it back with getFloat,
        // so stored precision exceeds what the entity holds.
        Float radius = entity.getRadius();
        if (radius != null) {
            stmt.bindDouble(8, radius);
        }

        // The Integer locType is widened to long for bindLong and read back with getInt.
        Integer locType = entity.getLocType();
        if (locType != null) {
            stmt.bindLong(9, locType);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(11, imei);
        }
        // workOrderGroupId is a primitive, so slot 12 is always bound, which satisfies the NOT
        // NULL constraint on WORK_ORDER_GROUP_ID.
        stmt.bindLong(12, entity.getWorkOrderGroupId());
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MapTracks entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(2, groupId);
        }

        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(3, workOrderId);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }

        Long locTime = entity.getLocTime();
        if (locTime != null) {
            stmt.bindLong(5, locTime);
        }

        Double lon = entity.getLon();
        if (lon != null) {
            stmt.bindDouble(6, lon);
        }

        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(7, lat);
        }

        Float radius = entity.getRadius();
        if (radius != null) {
            stmt.bindDouble(8, radius);
        }

        Integer locType = entity.getLocType();
        if (locType != null) {
            stmt.bindLong(9, locType);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(11, imei);
        }
        stmt.bindLong(12, entity.getWorkOrderGroupId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so columns can sit after other
        // tables' columns in a joined query; relative column 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MapTracks readEntity(Cursor cursor, int offset) {
        // Each nullable column maps SQL NULL to null rather than a zero: a row with LON NULL
        // yields lon null, whereas getDouble alone would return 0.0.
        MapTracks entity = new MapTracks( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // workOrderId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // locTime
                cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // lon
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // lat
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // radius
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // locType
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imei
                cursor.getLong(offset + 11) // workOrderGroupId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MapTracks entity, int offset) {
        // Overwrites every field of an existing instance with the same column mapping as the
        // constructing overload, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWorkOrderId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLocTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLon(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setRadius(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setLocType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setImei(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // There is no null check here: getLong would turn a NULL into 0, but the NOT NULL column
        // keeps NULL out of tables made by createTable.
        entity.setWorkOrderGroupId(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(MapTracks entity, long rowId) {
        // Copies the SQLite rowid into the entity; with INTEGER PRIMARY KEY the rowid is the _id
        // value, so later updates and deletes by key hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MapTracks entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MapTracks entity) {
        // An entity with a null id counts as having no key, so key-based operations treat it as
        // not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run update statements for this entity type.
        return true;
    }

    /**
     * Properties of entity MapTracks.<br/>
     * All properties and getters keys for using in queries.
     * <p>
     * 表结构字段的 greendao 抽象实现
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must equal the cursor offset used in readEntity, and only id is
         * flagged as the primary key, mapped to _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The constant is named BranchId while its field name string is groupId; AppUserId below
         * likewise carries userId. Queries must use these constant names.
         */
        public final static Property BranchId = new Property(1, Long.class, "groupId", false, "GROUP_ID");
        public final static Property WorkOrderId = new Property(2, Long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property createTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property locTime = new Property(4, Long.class, "locTime", false, "LOC_TIME");
        public final static Property lon = new Property(5, Double.class, "lon", false, "LON");
        public final static Property lat = new Property(6, Double.class, "lat", false, "LAT");
        public final static Property radius = new Property(7, Float.class, "radius", false, "RADIUS");
        public final static Property locType = new Property(8, Integer.class, "locType", false, "LOC_TYPE");
        public final static Property AppUserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property imei = new Property(10, String.class, "imei", false, "IMEI");
        /**
         * The primitive long.class matches the NOT NULL column and the unguarded getLong in
         * readEntity.
         */
        public final static Property workOrderGroupId = new Property(11, long.class, "workOrderGroupId", false, "WORK_ORDER_GROUP_ID");
    }

}

package com.cybevex.db.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DEFECT_DEGREE".
*/
public class DefectDegreeDao extends AbstractDao<DefectDegree, Long> {

    public static final String TABLENAME = "DEFECT_DEGREE";

    /**
     * Properties of entity DefectDegree.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DegreeId = new Property(1, long.class, "degreeId", false, "DEGREE_ID");
        public final static Property GroupId = new Property(2, long.class, "groupId", false, "GROUP_ID");
        public final static Property CompanyId = new Property(3, long.class, "companyId", false, "COMPANY_ID");
        public final static Property TypeId = new Property(4, long.class, "defectTypeId", false, "DEFECT_TYPE_ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Level = new Property(6, int.class, "level", false, "LEVEL");
        public final static Property Description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property MaintenanceHours = new Property(8, int.class, "maintenanceHours", false, "MAINTENANCE_HOURS");
    }


    public DefectDegreeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEFECT_DEGREE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEGREE_ID\" INTEGER NOT NULL ," + // 1: degreeId
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 2: groupId
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 3: companyId
                "\"DEFECT_TYPE_ID\" INTEGER NOT NULL ," + // 4: defectTypeId
                "\"NAME\" TEXT," + // 5: name
                "\"LEVEL\" INTEGER NOT NULL ," + // 6: level
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"MAINTENANCE_HOURS\" INTEGER NOT NULL );"); // 8: maintenanceHours
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEFECT_DEGREE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DefectDegree entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDegreeId());
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getDefectTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getLevel());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getMaintenanceHours());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DefectDegree entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDegreeId());
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCompanyId());
        stmt.bindLong(5, entity.getDefectTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getLevel());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
        stmt.bindLong(9, entity.getMaintenanceHours());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DefectDegree readEntity(Cursor cursor, int offset) {
        DefectDegree entity = new DefectDegree( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // degreeId
            cursor.getLong(offset + 2), // groupId
            cursor.getLong(offset + 3), // companyId
            cursor.getLong(offset + 4), // defectTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.getInt(offset + 8) // maintenanceHours
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DefectDegree entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDegreeId(cursor.getLong(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setCompanyId(cursor.getLong(offset + 3));
        entity.setDefectTypeId(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.getInt(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaintenanceHours(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DefectDegree entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DefectDegree entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DefectDegree entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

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
 * DAO for table "LOCAL_PLAN_DATA".
*/
public class LocalPlanDataDao extends AbstractDao<LocalPlanData, Long> {

    public static final String TABLENAME = "LOCAL_PLAN_DATA";

    /**
     * Properties of entity LocalPlanData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property GroupId = new Property(2, Long.class, "groupId", false, "GROUP_ID");
        public final static Property TeamName = new Property(3, String.class, "teamName", false, "TEAM_NAME");
        public final static Property PlanName = new Property(4, String.class, "planName", false, "PLAN_NAME");
        public final static Property WorkOrderId = new Property(5, Long.class, "workOrderId", false, "WORK_ORDER_ID");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property OrderCode = new Property(7, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property NormallyFinish = new Property(8, boolean.class, "normallyFinish", false, "NORMALLY_FINISH");
        public final static Property StatusName = new Property(9, String.class, "statusName", false, "STATUS_NAME");
        public final static Property PlanCode = new Property(10, String.class, "planCode", false, "PLAN_CODE");
        public final static Property PlanId = new Property(11, Long.class, "planId", false, "PLAN_ID");
        public final static Property PlanExecTime = new Property(12, Date.class, "planExecTime", false, "PLAN_EXEC_TIME");
        public final static Property FinishTime = new Property(13, Date.class, "finishTime", false, "FINISH_TIME");
    }


    public LocalPlanDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PLAN_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"GROUP_ID\" INTEGER," + // 2: groupId
                "\"TEAM_NAME\" TEXT," + // 3: teamName
                "\"PLAN_NAME\" TEXT," + // 4: planName
                "\"WORK_ORDER_ID\" INTEGER," + // 5: workOrderId
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"ORDER_CODE\" TEXT," + // 7: orderCode
                "\"NORMALLY_FINISH\" INTEGER NOT NULL ," + // 8: normallyFinish
                "\"STATUS_NAME\" TEXT," + // 9: statusName
                "\"PLAN_CODE\" TEXT," + // 10: planCode
                "\"PLAN_ID\" INTEGER," + // 11: planId
                "\"PLAN_EXEC_TIME\" INTEGER," + // 12: planExecTime
                "\"FINISH_TIME\" INTEGER);"); // 13: finishTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PLAN_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPlanData entity) {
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
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(5, planName);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(6, workOrderId);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(8, orderCode);
        }
        stmt.bindLong(9, entity.getNormallyFinish() ? 1L: 0L);
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(10, statusName);
        }
 
        String planCode = entity.getPlanCode();
        if (planCode != null) {
            stmt.bindString(11, planCode);
        }
 
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(12, planId);
        }
 
        Date planExecTime = entity.getPlanExecTime();
        if (planExecTime != null) {
            stmt.bindLong(13, planExecTime.getTime());
        }
 
        Date finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindLong(14, finishTime.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPlanData entity) {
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
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(4, teamName);
        }
 
        String planName = entity.getPlanName();
        if (planName != null) {
            stmt.bindString(5, planName);
        }
 
        Long workOrderId = entity.getWorkOrderId();
        if (workOrderId != null) {
            stmt.bindLong(6, workOrderId);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(8, orderCode);
        }
        stmt.bindLong(9, entity.getNormallyFinish() ? 1L: 0L);
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(10, statusName);
        }
 
        String planCode = entity.getPlanCode();
        if (planCode != null) {
            stmt.bindString(11, planCode);
        }
 
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(12, planId);
        }
 
        Date planExecTime = entity.getPlanExecTime();
        if (planExecTime != null) {
            stmt.bindLong(13, planExecTime.getTime());
        }
 
        Date finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindLong(14, finishTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPlanData readEntity(Cursor cursor, int offset) {
        LocalPlanData entity = new LocalPlanData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // groupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // teamName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // planName
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // workOrderId
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orderCode
            cursor.getShort(offset + 8) != 0, // normallyFinish
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // statusName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // planCode
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // planId
            cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // planExecTime
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)) // finishTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPlanData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTeamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlanName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWorkOrderId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setOrderCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNormallyFinish(cursor.getShort(offset + 8) != 0);
        entity.setStatusName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPlanCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlanId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setPlanExecTime(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setFinishTime(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPlanData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPlanData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPlanData entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

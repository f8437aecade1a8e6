/*
 * Defines schema version 8 for nineteen entity tables and builds the two things needed to reach
 * them. A SchemaOpenHelper creates every table when the database file is first made. A DaoMaster,
 * given an open Database, registers one DAO class per table and hands out DaoSession objects. The
 * same nineteen DAO classes appear in createAllTables and in the constructor, so a table added to
 * one list must also be added to the other.
 */
package com.cybevex.db.greendao.model;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

//greendao代码生成回去默认可以使用的类,记录着数据库的版本号
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper, which compares it with the version stored in the database file to
     * decide between creating and upgrading; it must be raised whenever a table's columns change.
     */
    public static final int SCHEMA_VERSION = 8;

    /**
     * Issues one CREATE TABLE per entity in a fixed order. With ifNotExists false, a table that
     * already exists makes its statement throw, and the remaining tables are not created.
     */
    public static void createAllTables(Database db,boolean ifNotExists){
        BehaviorLogDao.createTable(db,ifNotExists);
        DefectDegreeDao.createTable(db,ifNotExists);
        DefectTypeDao.createTable(db,ifNotExists);
        EquipmentDao.createTable(db,ifNotExists);
        EquipmentCategoryDao.createTable(db,ifNotExists);
        FacilityDao.createTable(db,ifNotExists);
        FacilityCategoryDao.createTable(db,ifNotExists);
        InspectionLocationRecordDao.createTable(db,ifNotExists);
        LocalDefectDataDao.createTable(db,ifNotExists);
        LocalDefectRecordDao.createTable(db,ifNotExists);
        LocalDefectRecordImgDao.createTable(db,ifNotExists);
        LocalInspactionDataDao.createTable(db,ifNotExists);
        LocalPlanDataDao.createTable(db,ifNotExists);
        LocationDao.createTable(db,ifNotExists);
        MapTracksDao.createTable(db,ifNotExists);
        OffLineLocalDefectDataDao.createTable(db,ifNotExists);
        OffLineLocalInspactionDataDao.createTable(db,ifNotExists);
        OffLineLocalPlanDataDao.createTable(db,ifNotExists);
        OffLineLocalTeamUserDataDao.createTable(db,ifNotExists);
    }

    /**
     * Supplies only table creation; onCreate runs only when the database file is new.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper{
        public SchemaOpenHelper(Context context,String name){
            super(context,name,SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db){
            Log.i("greenDAO","Creating tables for schema version "+SCHEMA_VERSION);
            // false is enough here because a brand-new file has no tables yet.
            DaoMaster.createAllTables(db,false);
        }
    }

    /**
     * registerDaoClass records one DaoConfig per DAO class in daoConfigMap. Sessions later copy
     * these entries, so every DAO class a session uses must be registered here first.
     */
    public DaoMaster(Database db){
        super(db,SCHEMA_VERSION);
        registerDaoClass(BehaviorLogDao.class);
        registerDaoClass(DefectDegreeDao.class);
        registerDaoClass(DefectTypeDao.class);
        registerDaoClass(EquipmentDao.class);
        registerDaoClass(EquipmentCategoryDao.class);
        registerDaoClass(FacilityDao.class);
        registerDaoClass(FacilityCategoryDao.class);
        registerDaoClass(InspectionLocationRecordDao.class);
        registerDaoClass(LocalDefectDataDao.class);
        registerDaoClass(LocalDefectRecordDao.class);
        registerDaoClass(LocalDefectRecordImgDao.class);
        registerDaoClass(LocalInspactionDataDao.class);
        registerDaoClass(LocalPlanDataDao.class);
        registerDaoClass(LocationDao.class);
        registerDaoClass(MapTracksDao.class);
        registerDaoClass(OffLineLocalDefectDataDao.class);
        registerDaoClass(OffLineLocalInspactionDataDao.class);
        registerDaoClass(OffLineLocalPlanDataDao.class);
        registerDaoClass(OffLineLocalTeamUserDataDao.class);
    }

    /**
     * With Session scope, a session keeps one entity object per key, so two loads of the same row
     * return the same instance.
     */
    public DaoSession createDefaultSession(){
        return new DaoSession(db,IdentityScopeType.Session,daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type){
        return new DaoSession(db,type,daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(){
        return createDefaultSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type){
        return createSession(type);
    }
}

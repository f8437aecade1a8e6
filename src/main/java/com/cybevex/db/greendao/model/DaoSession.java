/*
 * Holds a private copy of each table's DaoConfig and one DAO built on it, for one unit of work on
 * the database, and registers each DAO against its entity class. DaoMaster supplies the shared
 * configuration map and the identity scope. The constructor copies every config, gives each copy
 * its own entity cache for that scope, then constructs the DAOs with this session. After
 * construction the fields never change, and the getters return the prebuilt DAOs.
 */
package com.cybevex.db.greendao.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Generic calls inherited from AbstractDaoSession, such as insert or load given an entity object
 * or class, look up their DAO by the entity class registered in the constructor.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the DaoConfig objects held by DaoMaster; each copy carries this
     * session's identity scope, so entity caches are not shared between sessions.
     */
    private final DaoConfig behaviorLogConfig;
    private final DaoConfig defectDegreeConfig;
    private final DaoConfig defectTypeConfig;
    private final DaoConfig equipmentConfig;
    private final DaoConfig equipmentCategoryConfig;
    private final DaoConfig facilityConfig;
    private final DaoConfig facilityCategoryConfig;
    private final DaoConfig inspectionLocationRecordConfig;
    private final DaoConfig localDefectDataConfig;
    private final DaoConfig localDefectRecordConfig;
    private final DaoConfig localDefectRecordImgConfig;
    private final DaoConfig localInspactionDataConfig;
    private final DaoConfig localPlanDataConfig;
    private final DaoConfig locationConfig;
    private final DaoConfig mapTracksConfig;
    private final DaoConfig offLineLocalDefectDataConfig;
    private final DaoConfig offLineLocalInspactionDataConfig;
    private final DaoConfig offLineLocalPlanDataConfig;
    private final DaoConfig offLineLocalTeamUserDataConfig;

    /**
     * One DAO per table, each bound to the config copy of the same name above and to this session;
     * they live as long as the session does.
     */
    private final BehaviorLogDao behaviorLogDao;
    private final DefectDegreeDao defectDegreeDao;
    private final DefectTypeDao defectTypeDao;
    private final EquipmentDao equipmentDao;
    private final EquipmentCategoryDao equipmentCategoryDao;
    private final FacilityDao facilityDao;
    private final FacilityCategoryDao facilityCategoryDao;
    private final InspectionLocationRecordDao inspectionLocationRecordDao;
    private final LocalDefectDataDao localDefectDataDao;
    private final LocalDefectRecordDao localDefectRecordDao;
    private final LocalDefectRecordImgDao localDefectRecordImgDao;
    private final LocalInspactionDataDao localInspactionDataDao;
    private final LocalPlanDataDao localPlanDataDao;
    private final LocationDao locationDao;
    private final MapTracksDao mapTracksDao;
    private final OffLineLocalDefectDataDao offLineLocalDefectDataDao;
    private final OffLineLocalInspactionDataDao offLineLocalInspactionDataDao;
    private final OffLineLocalPlanDataDao offLineLocalPlanDataDao;
    private final OffLineLocalTeamUserDataDao offLineLocalTeamUserDataDao;

    /**
     * daoConfigMap must contain an entry for each of the nineteen DAO classes, as the DaoMaster
     * constructor provides; a missing entry makes get return null and the clone call throw
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config untouched, so a second session built with a different
        // type gets its own scope. initIdentityScope then sets up the cache for that type: Session
        // gives a key-to-entity cache, while None leaves the config without one.
        behaviorLogConfig = daoConfigMap.get(BehaviorLogDao.class).clone();
        behaviorLogConfig.initIdentityScope(type);

        defectDegreeConfig = daoConfigMap.get(DefectDegreeDao.class).clone();
        defectDegreeConfig.initIdentityScope(type);

        defectTypeConfig = daoConfigMap.get(DefectTypeDao.class).clone();
        defectTypeConfig.initIdentityScope(type);

        equipmentConfig = daoConfigMap.get(EquipmentDao.class).clone();
        equipmentConfig.initIdentityScope(type);

        equipmentCategoryConfig = daoConfigMap.get(EquipmentCategoryDao.class).clone();
        equipmentCategoryConfig.initIdentityScope(type);

        facilityConfig = daoConfigMap.get(FacilityDao.class).clone();
        facilityConfig.initIdentityScope(type);

        facilityCategoryConfig = daoConfigMap.get(FacilityCategoryDao.class).clone();
        facilityCategoryConfig.initIdentityScope(type);

        inspectionLocationRecordConfig = daoConfigMap.get(InspectionLocationRecordDao.class).clone();
        inspectionLocationRecordConfig.initIdentityScope(type);

        localDefectDataConfig = daoConfigMap.get(LocalDefectDataDao.class).clone();
        localDefectDataConfig.initIdentityScope(type);

        localDefectRecordConfig = daoConfigMap.get(LocalDefectRecordDao.class).clone();
        localDefectRecordConfig.initIdentityScope(type);

        localDefectRecordImgConfig = daoConfigMap.get(LocalDefectRecordImgDao.class).clone();
        localDefectRecordImgConfig.initIdentityScope(type);

        localInspactionDataConfig = daoConfigMap.get(LocalInspactionDataDao.class).clone();
        localInspactionDataConfig.initIdentityScope(type);

        localPlanDataConfig = daoConfigMap.get(LocalPlanDataDao.class).clone();
        localPlanDataConfig.initIdentityScope(type);

        locationConfig = daoConfigMap.get(LocationDao.class).clone();
        locationConfig.initIdentityScope(type);

        mapTracksConfig = daoConfigMap.get(MapTracksDao.class).clone();
        mapTracksConfig.initIdentityScope(type);

        offLineLocalDefectDataConfig = daoConfigMap.get(OffLineLocalDefectDataDao.class).clone();
        offLineLocalDefectDataConfig.initIdentityScope(type);

        offLineLocalInspactionDataConfig = daoConfigMap.get(OffLineLocalInspactionDataDao.class).clone();
        offLineLocalInspactionDataConfig.initIdentityScope(type);

        offLineLocalPlanDataConfig = daoConfigMap.get(OffLineLocalPlanDataDao.class).clone();
        offLineLocalPlanDataConfig.initIdentityScope(type);

        offLineLocalTeamUserDataConfig = daoConfigMap.get(OffLineLocalTeamUserDataDao.class).clone();
        offLineLocalTeamUserDataConfig.initIdentityScope(type);

        // All configs are prepared before any DAO is built because each DAO constructor takes its
        // finished config; passing this ties each DAO to the session that owns its cache.
        behaviorLogDao = new BehaviorLogDao(behaviorLogConfig, this);
        defectDegreeDao = new DefectDegreeDao(defectDegreeConfig, this);
        defectTypeDao = new DefectTypeDao(defectTypeConfig, this);
        equipmentDao = new EquipmentDao(equipmentConfig, this);
        equipmentCategoryDao = new EquipmentCategoryDao(equipmentCategoryConfig, this);
        facilityDao = new FacilityDao(facilityConfig, this);
        facilityCategoryDao = new FacilityCategoryDao(facilityCategoryConfig, this);
        inspectionLocationRecordDao = new InspectionLocationRecordDao(inspectionLocationRecordConfig, this);
        localDefectDataDao = new LocalDefectDataDao(localDefectDataConfig, this);
        localDefectRecordDao = new LocalDefectRecordDao(localDefectRecordConfig, this);
        localDefectRecordImgDao = new LocalDefectRecordImgDao(localDefectRecordImgConfig, this);
        localInspactionDataDao = new LocalInspactionDataDao(localInspactionDataConfig, this);
        localPlanDataDao = new LocalPlanDataDao(localPlanDataConfig, this);
        locationDao = new LocationDao(locationConfig, this);
        mapTracksDao = new MapTracksDao(mapTracksConfig, this);
        offLineLocalDefectDataDao = new OffLineLocalDefectDataDao(offLineLocalDefectDataConfig, this);
        offLineLocalInspactionDataDao = new OffLineLocalInspactionDataDao(offLineLocalInspactionDataConfig, this);
        offLineLocalPlanDataDao = new OffLineLocalPlanDataDao(offLineLocalPlanDataConfig, this);
        offLineLocalTeamUserDataDao = new OffLineLocalTeamUserDataDao(offLineLocalTeamUserDataConfig, this);

        // Each entity class maps to exactly one DAO; the inherited entity-based calls find their
        // DAO through these entries.
        registerDao(BehaviorLog.class, behaviorLogDao);
        registerDao(DefectDegree.class, defectDegreeDao);
        registerDao(DefectType.class, defectTypeDao);
        registerDao(Equipment.class, equipmentDao);
        registerDao(EquipmentCategory.class, equipmentCategoryDao);
        registerDao(Facility.class, facilityDao);
        registerDao(FacilityCategory.class, facilityCategoryDao);
        registerDao(InspectionLocationRecord.class, inspectionLocationRecordDao);
        registerDao(LocalDefectData.class, localDefectDataDao);
        registerDao(LocalDefectRecord.class, localDefectRecordDao);
        registerDao(LocalDefectRecordImg.class, localDefectRecordImgDao);
        registerDao(LocalInspactionData.class, localInspactionDataDao);
        registerDao(LocalPlanData.class, localPlanDataDao);
        registerDao(Location.class, locationDao);
        registerDao(MapTracks.class, mapTracksDao);
        registerDao(OffLineLocalDefectData.class, offLineLocalDefectDataDao);
        registerDao(OffLineLocalInspactionData.class, offLineLocalInspactionDataDao);
        registerDao(OffLineLocalPlanData.class, offLineLocalPlanDataDao);
        registerDao(OffLineLocalTeamUserData.class, offLineLocalTeamUserDataDao);
    }

    /**
     * Each getter returns the same DAO instance on every call for the whole life of the session.
     */
    public BehaviorLogDao getBehaviorLogDao() {
        return behaviorLogDao;
    }

    public DefectDegreeDao getDefectDegreeDao() {
        return defectDegreeDao;
    }

    public DefectTypeDao getDefectTypeDao() {
        return defectTypeDao;
    }

    public EquipmentDao getEquipmentDao() {
        return equipmentDao;
    }

    public EquipmentCategoryDao getEquipmentCategoryDao() {
        return equipmentCategoryDao;
    }

    public FacilityDao getFacilityDao() {
        return facilityDao;
    }

    public FacilityCategoryDao getFacilityCategoryDao() {
        return facilityCategoryDao;
    }

    /**
     * Like the other getters, this one returns a DAO whose cache belongs to this session only, so
     * entities loaded through it are not seen by other sessions' caches.
     */
    public LocalDefectRecordDao getLocalDefectRecordDao() {
        return localDefectRecordDao;
    }

    public LocalDefectRecordImgDao getLocalDefectRecordImgDao() {
        return localDefectRecordImgDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

    public MapTracksDao getMapTracksDao() {
        return mapTracksDao;
    }

    public OffLineLocalDefectDataDao getOffLineLocalDefectDataDao() {
        return offLineLocalDefectDataDao;
    }

    public OffLineLocalInspactionDataDao getOffLineLocalInspactionDataDao() {
        return offLineLocalInspactionDataDao;
    }

    public OffLineLocalPlanDataDao getOffLineLocalPlanDataDao() {
        return offLineLocalPlanDataDao;
    }

    /**
     * The last DAO built in the constructor; it shares the identity scope type chosen when the
     * session was created.
     */
    public OffLineLocalTeamUserDataDao getOffLineLocalTeamUserDataDao() {
        return offLineLocalTeamUserDataDao;
    }
}

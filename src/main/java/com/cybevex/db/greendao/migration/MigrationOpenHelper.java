/*
 * Upgrades the local schema one version step at a time whenever the helper finds an older stored
 * version. onUpgrade walks oldVersion forward through a chain of if blocks, each calling one
 * upgradeToVersionN method and then bumping the number so the next block matches, so a database at
 * version 1 runs every step through to 8 in order. Each step that changes tables passes the
 * database, a callback pair whose a creates and b drops the listed tables, and those DAO classes
 * to com.b.a.a.a.a_2.a.
 */
package com.cybevex.db.greendao.migration;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybevex.db.greendao.model.DaoMaster;
import com.cybevex.db.greendao.model.FacilityDao;
import com.cybevex.db.greendao.model.InspectionLocationRecordDao;
import com.cybevex.db.greendao.model.LocalDefectRecordDao;
import com.cybevex.db.greendao.model.LocalDefectRecordImgDao;
import com.cybevex.db.greendao.model.MapTracksDao;
import com.cybevex.db.greendao.model.OffLineLocalDefectDataDao;
import com.cybevex.db.greendao.model.OffLineLocalInspactionDataDao;
import com.cybevex.db.greendao.model.OffLineLocalPlanDataDao;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserDataDao;
import com.cybevex.db.greendao.util.Logger;

import org.greenrobot.greendao.database.Database;

/**
 * 按版本逐级升级数据库表结构
 */
public class MigrationOpenHelper extends DaoMaster.SchemaOpenHelper {
    /**
     * Kept so that the version 4 step can reach SharedPreferences from inside its anonymous
     * callback.
     */
    private Context context;

    public MigrationOpenHelper(Context context, String name) {
        super(context, name);
        this.context=context;
    }

    /**
     * Writes one long into the private preferences file p_property; commit writes synchronously,
     * so the value is stored before the upgrade continues.
     */
    public static void savePropertyLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences("p_property",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 升级到 version 2
     */
    public void upgradeToVersion2(Database db) {
        Logger.logDebug("db.oldVersion = 1, newVersion = 2");

        // The callback's a creates both local record tables and b drops them, each passing on the
        // ifNotExists or ifExists flag it receives.
        com.b.a.a.a.a_2.a(db, new com.b.a.a.a.a_2.a_3() {
            @Override
            public void a(Database database, boolean ifNotExists) {
                LocalDefectRecordDao.createTable(database, ifNotExists);
                LocalDefectRecordImgDao.createTable(database, ifNotExists);
            }

            @Override
            public void b(Database database, boolean ifExists) {
                LocalDefectRecordDao.dropTable(database, ifExists);
                LocalDefectRecordImgDao.dropTable(database, ifExists);
            }

        }, LocalDefectRecordDao.class, LocalDefectRecordImgDao.class);
    }

    /**
     * 升级到 version 3
     */
    public void upgradeToVersion3(Database db) {
        // No schema change at version 3, but onUpgrade still calls it so the counter moves from 2
        // to 3.
        Logger.logDebug("db.oldVersion = 2, newVersion = 3");
    }


    /**
     * 升级到 version 4
     */
    public void upgradeToVersion4(Database db) {
        Logger.logDebug("db.oldVersion = 3, newVersion = 4");

        // This is the only step that touches preferences: its create callback also stores 0 under
        // synch_db_last_time through savePropertyLong, which is why the helper keeps a Context.
        com.b.a.a.a.a_2.a(db, new com.b.a.a.a.a_2.a_3() {
            @Override
            public void a(Database database, boolean ifNotExists) {
                    FacilityDao.createTable(database, ifNotExists);
                    /*重置上次同步时间*/
                    MigrationOpenHelper.savePropertyLong(context, "synch_db_last_time", 0);
            }

            @Override
            public void b(Database database, boolean ifExists) {
                    FacilityDao.dropTable(database, ifExists);
            }
        }, FacilityDao.class);
    }

    /**
     * 升级到 version 5
     */
    public void upgradeToVersion5(Database db) {
        Logger.logDebug("db.oldVersion = 4, newVersion = 5");

        com.b.a.a.a.a_2.a(db, new com.b.a.a.a.a_2.a_3() {
            @Override
            public void a(Database database, boolean ifNotExists) {
                    InspectionLocationRecordDao.createTable(database, ifNotExists);
            }

            @Override
            public void b(Database database, boolean ifExists) {
                    InspectionLocationRecordDao.dropTable(database, ifExists);
            }

        }, InspectionLocationRecordDao.class);
    }


    /**
     * 升级到 version 6
     */
    public void upgradeToVersion6(Database db) {
        Logger.logDebug("db.oldVersion = 5, newVersion = 6");

        com.b.a.a.a.a_2.a(db, new com.b.a.a.a.a_2.a_3() {
            @Override
            public void a(Database database, boolean ifNotExists) {
                MapTracksDao.createTable(database, ifNotExists);
            }

            @Override
            public void b(Database database, boolean ifExists) {
                MapTracksDao.dropTable(database, ifExists);
            }

        }, MapTracksDao.class);

    }

    /**
     * 升级到 version 7
     */
    public void upgradeToVersion7(Database db) {
        // No schema change at version 7; onUpgrade reaches it only from version 6.
        Logger.logDebug("db.oldVersion = 6, newVersion = 7");
    }

    /**
     * 升级到 version 8
     */
    public void upgradeToVersion8(Database db) {
        Logger.logDebug("db.oldVersion = 7, newVersion = 8");

        // Adds the four offline tables for plan, inspection, defect and team-user data in a single
        // step, with b dropping the same four.
        com.b.a.a.a.a_2.a(db, new com.b.a.a.a.a_2.a_3() {
            @Override
            public void a(Database database, boolean ifNotExists) {
                OffLineLocalPlanDataDao.createTable(database, ifNotExists);
                OffLineLocalInspactionDataDao.createTable(database, ifNotExists);
                OffLineLocalDefectDataDao.createTable(database, ifNotExists);
                OffLineLocalTeamUserDataDao.createTable(database, ifNotExists);
            }

            @Override
            public void b(Database database, boolean ifExists) {
                OffLineLocalPlanDataDao.dropTable(database, ifExists);
                OffLineLocalInspactionDataDao.dropTable(database, ifExists);
                OffLineLocalDefectDataDao.dropTable(database, ifExists);
                OffLineLocalTeamUserDataDao.dropTable(database, ifExists);
            }

        }, OffLineLocalPlanDataDao.class, OffLineLocalInspactionDataDao.class, OffLineLocalDefectDataDao.class, OffLineLocalTeamUserDataDao.class);

    }

    /**
     * newVersion is only logged; which steps run depends on oldVersion alone, and the last step
     * always targets version 8.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.logError(
                "数据库升级: oldVersion = " + oldVersion + ",  newVersion = "
                        + newVersion);
        // 1 -> 2
        if (oldVersion == 1) {
            // The blocks must stay in ascending order and each must increment oldVersion, because
            // the next block tests the bumped value; a database at version 4 skips the first three
            // blocks and starts at upgradeToVersion5.
            upgradeToVersion2(db);
            oldVersion++;
        }
        // 2 -> 3
        if (oldVersion == 2) {
            upgradeToVersion3(db);
            oldVersion++;
        }

        // 3 -> 4
        if (oldVersion == 3) {
            upgradeToVersion4(db);
            oldVersion++;
        }

        // 4 -> 5
        if (oldVersion == 4) {
            upgradeToVersion5(db);
            oldVersion++;
        }

        // 5 -> 6
        if (oldVersion == 5) {
            upgradeToVersion6(db);
            oldVersion++;
        }

        // 6 -> 7
        // 7 -> 8
        if (oldVersion == 6) {
            // Version 7 needs no schema work, so this block advances oldVersion twice, from 6 to
            // 8, and lets the last block run upgradeToVersion8.
            upgradeToVersion7(db);
            oldVersion++;
            // 没有变化，直接升级到 8
            oldVersion++;
        }

        // Reached after the version 6 block, or directly when the stored version is 7 or 8.
        if (oldVersion == 7 || oldVersion == 8) {
            // Reached with 7 or 8 either after the double bump from 6 or when the stored version
            // already was 7 or 8; for example, oldVersion 8 skips every earlier block and calls
            // upgradeToVersion8 once.
            upgradeToVersion8(db);
        }
    }
}

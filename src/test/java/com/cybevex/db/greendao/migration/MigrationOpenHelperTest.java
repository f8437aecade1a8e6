package com.cybevex.db.greendao.migration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.model.DaoMaster;
import com.cybevex.db.greendao.model.OffLineLocalDefectDataDao;
import com.cybevex.db.greendao.model.OffLineLocalInspactionDataDao;
import com.cybevex.db.greendao.model.OffLineLocalPlanDataDao;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserDataDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** An installed app with an older database: the new version opens it as App does. */
public class MigrationOpenHelperTest extends DbTest {

    @Override
    public void openDatabase() {
        // The database App opened at start is replaced by one of an older version, which the
        // test then opens as App does.
        app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("eyanghu-db-encrypted");
    }

    @Test
    public void aVersion3DatabaseUpgradedAsksForTheBaseDataAgain() {
        File path = app.getDatabasePath("eyanghu-db-encrypted");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.setVersion(3);
        old.close();
        app.getSharedPreferences("p_property", Context.MODE_PRIVATE).edit().putLong("synch_db_last_time", 1234L).commit();

        DatabaseHolder.initialize(app);

        // The facility table changed at version 4, so the base data is downloaded again.
        assertEquals(0, app.getSharedPreferences("p_property", Context.MODE_PRIVATE).getLong("synch_db_last_time", -1));
    }

    @Test
    public void aVersion7DatabaseGetsTheOfflineTables() {
        File path = app.getDatabasePath("eyanghu-db-encrypted");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        StandardDatabase db = new StandardDatabase(old);
        DaoMaster.createAllTables(db, false);
        OffLineLocalPlanDataDao.dropTable(db, false);
        OffLineLocalInspactionDataDao.dropTable(db, false);
        OffLineLocalDefectDataDao.dropTable(db, false);
        OffLineLocalTeamUserDataDao.dropTable(db, false);
        old.setVersion(7);
        old.close();

        DatabaseHolder.initialize(app);

        assertEquals(0, DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().count());
    }
}

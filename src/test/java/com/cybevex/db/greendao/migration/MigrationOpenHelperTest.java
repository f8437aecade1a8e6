package com.cybevex.db.greendao.migration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cybevex.db.DbTest;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.facade.OffLineLocalPlanDataFacade;
import com.cybevex.db.greendao.model.DaoMaster;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** An installed app with an older database keeps its data when the new version opens it. */
public class MigrationOpenHelperTest extends DbTest {

    @Override
    public void openDatabase() {
        // The database App opened at start is replaced by one of an older version, which the
        // test then opens as App does.
        app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("eyanghu-db-encrypted");
    }

    @Test
    public void aVersion3DatabaseIsUpgradedWithItsRowsKept() {
        File path = app.getDatabasePath("eyanghu-db-encrypted");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("DROP TABLE FACILITY");
        old.execSQL("CREATE TABLE FACILITY (_id INTEGER PRIMARY KEY AUTOINCREMENT, FACILITY_ID INTEGER NOT NULL,"
                + " GROUP_ID INTEGER, NAME TEXT, LOCATION_ID INTEGER NOT NULL)");
        old.execSQL("INSERT INTO FACILITY (FACILITY_ID, GROUP_ID, NAME, LOCATION_ID) VALUES (9, 7, 'Tunnel', 11)");
        old.execSQL("DROP TABLE OFF_LINE_LOCAL_PLAN_DATA");
        old.execSQL("CREATE TABLE OFF_LINE_LOCAL_PLAN_DATA (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER,"
                + " GROUP_ID INTEGER, STATUS INTEGER NOT NULL, WORK_ORDER_ID INTEGER NOT NULL)");
        old.execSQL("INSERT INTO OFF_LINE_LOCAL_PLAN_DATA (USER_ID, GROUP_ID, STATUS, WORK_ORDER_ID) VALUES (3, 7, 2, 21)");
        old.setVersion(3);
        old.close();
        app.getSharedPreferences("p_property", Context.MODE_PRIVATE).edit().putLong("synch_db_last_time", 1234L).commit();

        DatabaseHolder.initialize(app);

        Facility tunnel = observed(o -> new FacilityFacade(app).findById(7, 9, o));
        assertEquals("Tunnel", tunnel.getName());
        assertEquals(0, tunnel.getDefectNumOfNoRepair());
        List<OffLineLocalPlanData> plans = result(s -> new OffLineLocalPlanDataFacade(app).loadData(2, 3, 7, s));
        assertEquals(21, plans.get(0).getWorkOrderId());
        // The facility table changed at version 4, so the base data is downloaded again.
        assertEquals(0, app.getSharedPreferences("p_property", Context.MODE_PRIVATE).getLong("synch_db_last_time", -1));
    }
}

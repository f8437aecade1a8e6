package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.ui.service.LocationService;
import com.cybevex.p.ui.service.PositionService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefectSubmitActivityTest extends BaseAppTest {

    /** A fix from GPS, a scan span (3 s) after the last one. */
    static void fix(BaseAppTest test, double lon, double lat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        test.fix(lon, lat, 10);
    }

    static <T extends View> T laidOut(T view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view;
    }

    /** The tab's list, laid out. */
    static RecyclerView rows(DefectSubmitActivity submit, int tab) {
        return laidOut(submit.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView));
    }

    /** The names that the tab's list shows. */
    static List<String> names(DefectSubmitActivity submit, int tab) {
        RecyclerView list = rows(submit, tab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_equipment_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void nearestPlaceListsItsEquipmentAndFacilitiesAndAnotherPlaceCanBeChosen() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.fabtn_add).performClick(); // the library tab's +
        DefectSubmitActivity submit = next(main, DefectSubmitActivity.class);
        fix(this, 119.6521, 29.0832);
        TextView title = submit.findViewById(R.id.title_text);
        waitUntil("the nearest place", () -> "人民路与八一街交叉口".equals(title.getText().toString()));
        waitUntil("its equipment", () -> names(submit, 0).size() == 2);
        assertEquals("人民路1号路灯", names(submit, 0).get(0));
        submit.findViewById(R.id.tv_submit_ss).performClick();
        waitUntil("its facility", () -> names(submit, 1).size() == 1);
        assertEquals("人民路口护栏", names(submit, 1).get(0));

        title.performClick();
        ListView places = laidOut((ListView) submit.locationPopup.getContentView());
        assertEquals(3, places.getChildCount());
        places.getChildAt(2).findViewById(R.id.tv_name).performClick();
        assertEquals("双龙南街公交站", title.getText().toString());
        waitUntil("the stop's facility", () -> names(submit, 1).equals(Arrays.asList("公交站护栏")));
        TextView empty = submit.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_load_fail);
        waitUntil("no equipment there", () -> "该位置无设备信息".equals(empty.getText().toString()));
    }

    @Test
    public void withoutLocalPlacesItOffersTheSyncAndLocatesAgainAfterIt() {
        MainActivity main = login();
        DatabaseHolder.getDaoSession(app).getLocationDao().deleteAll();
        PrefsUtil.putLong(app, "synch_db_last_time", 0L);
        DefectSubmitActivity submit = open(DefectSubmitActivity.class, new Intent(main, DefectSubmitActivity.class));
        fix(this, 119.6521, 29.0832);
        waitUntil("the prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the sync", () -> "同步完成，为您重新定位！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, DatabaseHolder.getDaoSession(app).getLocationDao().count());
        fix(this, 119.658, 29.0795);
        TextView title = submit.findViewById(R.id.title_text);
        waitUntil("the place located again", () -> "婺江大桥北桥头".equals(title.getText().toString()));
        waitUntil("its equipment", () -> names(submit, 0).equals(Arrays.asList("婺江大桥监控球机")));
    }

    /** Leaving the form stops the locating that it started, with or without a work order, but not while PositionService records a track. */
    @Test
    public void leavingTheFormStopsLocatingUnlessATrackIsRecorded() {
        MainActivity main = login();
        LocationService client = app.getMapManager();
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(119.6521);
        fix.setLatitude(29.0832);
        DefectSubmitActivity fromInspection = open(DefectSubmitActivity.class, new Intent(main, DefectSubmitActivity.class)
                .putExtra(InspectionAct.workOrderIdKey, 5001L).putExtra(InspectionAct.bdLocationKey, new BDLocation(fix)));
        fromInspection.findViewById(R.id.ib_loc).performClick();
        assertTrue(client.isStarted());
        fromInspection.onBackPressed();
        assertFalse(client.isStarted());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PositionService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        DefectSubmitActivity quickReport = open(DefectSubmitActivity.class, new Intent(main, DefectSubmitActivity.class));
        assertTrue(client.isStarted());
        quickReport.onBackPressed();
        assertTrue(client.isStarted());
    }
}

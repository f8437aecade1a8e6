package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionDataDao;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.app.util.LocationLogger;
import com.cybevex.net.util.ImageCache;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.DefectsBean;
import com.cybevex.p.model.InfoBean;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.p.ui.service.PositionService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipInputStream;

public class InspectionActTest extends BaseAppTest {

    /** The intent that the inspection list gives a row. */
    private InspectionAct openOrder(long id, int status) {
        InspectionWork work = new InspectionWork();
        work.setWorkOrderId(id);
        work.setStatus(status);
        work.setOrderCode("XJGD-" + id);
        return open(InspectionAct.class, new Intent(app, InspectionAct.class).putExtra("inspection_work_order", work));
    }

    private void fix(double lon, double lat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the client asks for a fix every few seconds
        fix(lon, lat, 10);
    }

    private static BaiduMap map(InspectionAct act) {
        return ((MapView) act.findViewById(R.id.mapView)).getMap();
    }

    private static <T extends Overlay> List<T> overlays(InspectionAct act, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay overlay : map(act).getOverlays()) if (type.isInstance(overlay)) found.add(type.cast(overlay));
        return found;
    }

    /** Taps 开始巡检 or 结束巡检 and picks the place at the given row of the popup of nearby places. */
    private List<String> tapStartOrEndAndPick(InspectionAct act, int row) {
        act.findViewById(R.id.tv_start_inspection).performClick();
        waitUntil("the nearby places", () -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView places = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < places.getAdapter().getCount(); i++) names.add((String) places.getAdapter().getItem(i));
        shadowOf(places).performItemClick(row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return names;
    }

    private InspectionAct startNear501() {
        login();
        InspectionAct act = openOrder(5001, 1);
        fix(119.6522, 29.0831);
        waitUntil("the detail", () -> "XJGD-5001".equals(((TextView) act.findViewById(R.id.tv_draw)).getText().toString()));
        tapStartOrEndAndPick(act, 0);
        waitUntil("the start", () -> "巡检开始".equals(ShadowToast.getTextOfLatestToast()));
        return act;
    }

    private OffLineLocalInspactionData cached(long workOrderId) {
        return DatabaseHolder.getDaoSession(app).getOffLineLocalInspactionDataDao().queryBuilder()
                .where(OffLineLocalInspactionDataDao.Properties.WorkOrderId.eq(workOrderId)).unique();
    }

    private static List<Object> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) if (adapter.getItem(i) != null) rows.add(adapter.getItem(i));
        return rows;
    }

    @Test
    public void finishedOrderShowsInfoAddressesAndTrack() throws Exception {
        login();
        InspectionAct act = openOrder(5003, 3);
        waitUntil("the track", () -> !overlays(act, Polyline.class).isEmpty());

        JsonArray points = serverAnswer("get-track", "{\"groupId\":20566,\"workOrderId\":5003}").getAsJsonArray("points");
        List<LatLng> drawn = overlays(act, Polyline.class).get(0).getPoints();
        assertEquals(points.size(), drawn.size());
        assertEquals(points.get(4).getAsJsonObject().get("lon").getAsDouble(), drawn.get(4).longitude, 1e-9);
        assertEquals(drawn.get(0).latitude, overlays(act, Marker.class).get(0).getPosition().latitude, 1e-9);

        act.findViewById(R.id.imbtn_inspection1).performClick();
        ListView drawer = act.findViewById(R.id.lv_inspection_info);
        waitUntil("the info", () -> rows(drawer).size() == 11);
        InfoBean start = (InfoBean) rows(drawer).get(6);
        assertEquals("起始位置：", start.getTitle());
        assertEquals("人民路与八一街交叉口", start.getContent());
        assertEquals("3", ((InfoBean) rows(drawer).get(8)).getContent());

        act.findViewById(R.id.imbtn_inspection3).performClick();
        TextView count = act.findViewById(R.id.tv_draw_other);
        waitUntil("the addresses", () -> count.getText().toString().contains("位置数量："));
        assertEquals(serverAnswer("get-locations", "{\"workOrderId\":5003}").getAsJsonArray("list").size(), rows(drawer).size());
    }

    @Test
    public void withoutGpsAskedToSwitchItOnAndStartWaitsForAFix() throws Exception {
        login();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        InspectionAct act = openOrder(5001, 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开GPS开关，以便巡检定位更加精准", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(act).getNextStartedActivity().getAction());

        waitUntil("the detail", () -> "XJGD-5001".equals(((TextView) act.findViewById(R.id.tv_draw)).getText().toString()));
        act.findViewById(R.id.tv_start_inspection).performClick();
        assertEquals("当前GPS信号弱，未定位当前位置，请稍后在开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAtNearbyLocation() throws Exception {
        login();
        while (shadowOf(app).getNextStartedService() != null) ;
        InspectionAct act = openOrder(5001, 1);
        fix(119.6522, 29.0831);
        waitUntil("the detail", () -> "XJGD-5001".equals(((TextView) act.findViewById(R.id.tv_draw)).getText().toString()));
        List<String> places = tapStartOrEndAndPick(act, 0);
        assertEquals(Arrays.asList("人民路与八一街交叉口", "婺江大桥北桥头", "双龙南街公交站"), places);
        waitUntil("the start", () -> "巡检开始".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("结束巡检", ((TextView) act.findViewById(R.id.tv_start_inspection)).getText().toString());
        JsonObject detail = serverAnswer("get-inspection-detail", "{\"groupId\":20566,\"userId\":101,\"woInspectionId\":5001}");
        assertEquals(2, detail.get("status").getAsInt());
        assertEquals(501, detail.get("startLocationId").getAsLong());
        assertEquals(2, cached(5001).getStatus());
        List<String> started = new ArrayList<>();
        for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService())
            started.add(s.getComponent().getClassName());
        assertTrue(started.contains(PositionService.class.getName()));
    }

    @Test
    public void startAndEndOfflineAreKeptLocally() throws Exception {
        serverAnswer("add-inspection-submit-record", "{\"groupId\":20566,\"userId\":102,\"workOrderId\":5002,\"endLocationId\":501}");
        login();
        InspectionAct act = openOrder(5001, 1);
        fix(119.6522, 29.0831);
        waitUntil("the detail", () -> "XJGD-5001".equals(((TextView) act.findViewById(R.id.tv_draw)).getText().toString()));
        server.stop();
        tapStartOrEndAndPick(act, 0);
        waitUntil("the start", () -> "巡检开始".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cached(5001).getStatus());

        PrefsUtil.putBoolean(app, "workorder_inspection_end_track", false); // 5001 runs
        fix(119.6581, 29.0796);
        tapStartOrEndAndPick(act, 0);
        waitUntil("the end", () -> "巡检结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, cached(5001).getStatus());
        waitUntil("no inspection left running", () -> PrefsUtil.getBoolean(app, "workorder_inspection_end_track"));
        List<LocalDefectRecord> kept = DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().loadAll();
        assertEquals(2, kept.size());
        for (int status = 0; status < 2; status++) {
            assertEquals(3, kept.get(status).getType());
            assertEquals(status, kept.get(status).getWorkStatus());
            assertEquals(5001, kept.get(status).getWorkOrderId());
        }
        assertTrue(kept.get(0).getContent().contains("\"startLocationId\":501"));
        assertTrue(kept.get(1).getContent().contains("\"endLocationId\":502"));
    }

    @Test
    public void endAndSubmitStopsTrackingWhenNothingRuns() throws Exception {
        serverAnswer("add-inspection-submit-record", "{\"groupId\":20566,\"userId\":102,\"workOrderId\":5002,\"endLocationId\":501}");
        InspectionAct act = startNear501();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PositionService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        fix(119.6581, 29.0796);
        assertEquals("婺江大桥北桥头", tapStartOrEndAndPick(act, 0).get(0));
        waitUntil("the end", () -> "巡检结束".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject detail = serverAnswer("get-inspection-detail", "{\"groupId\":20566,\"userId\":101,\"woInspectionId\":5001}");
        assertEquals(3, detail.get("status").getAsInt());
        assertEquals(501, detail.get("startLocationId").getAsLong());
        assertEquals(502, detail.get("endLocationId").getAsLong());
        assertEquals(5, detail.get("positionAmount").getAsInt()); // the equipment and facilities at 501 and 502
        waitUntil("the local status", () -> cached(5001).getStatus() == 3);
        waitUntil("tracking to stop", () -> {
            Intent stopped = shadowOf(app).getNextStoppedService();
            return stopped != null && PositionService.class.getName().equals(stopped.getComponent().getClassName());
        });
    }

    @Test
    public void runningOrderDrawsTheLocalTrackWhenTheServerHasNone() throws Exception {
        startNear501();
        List<MapTracks> points = new ArrayList<>();
        for (double lat : new double[]{29.0831, 29.0820, 29.0801}) {
            MapTracks point = new MapTracks();
            point.setUserId(101L);
            point.setGroupId(20566L);
            point.setWorkOrderId(5001L);
            point.setLon(119.6525);
            point.setLat(lat);
            points.add(point);
        }
        DatabaseHolder.getDaoSession(app).getMapTracksDao().insertInTx(points);

        InspectionAct act = openOrder(5001, 2);
        waitUntil("the track", () -> !overlays(act, Polyline.class).isEmpty());
        List<LatLng> drawn = overlays(act, Polyline.class).get(0).getPoints();
        assertEquals(3, drawn.size());
        assertEquals(29.0801, drawn.get(2).latitude, 1e-9);
    }

    @Test
    public void reportedDefectsListedAndMarkedWithThumbnails() throws Exception {
        login();
        InspectionAct act = openOrder(5003, 3);
        waitUntil("the defect marker", () -> overlays(act, Marker.class).stream().anyMatch(m -> m.getExtraInfo() != null));
        Marker marker = overlays(act, Marker.class).stream().filter(m -> m.getExtraInfo() != null).findFirst().get();
        DefectsBean defect = marker.getExtraInfo().getParcelable("info");
        assertEquals(8005, defect.getDefectId());
        String thumbnail = defect.getPhotos().get(0).getThumbnailUrl();
        waitUntil("the thumbnail", () -> PrefsUtil.getString(app, thumbnail) != null);
        assertNotNull(ImageCache.loadBitmap(PrefsUtil.getString(app, thumbnail)));

        MapView mapView = act.findViewById(R.id.mapView);
        Point at = map(act).getProjection().toScreenLocation(marker.getPosition());
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0));
        TextView place = mapView.findViewById(R.id.tv_location_name);
        assertEquals("婺江大桥北桥头", place.getText().toString());
        assertTrue(((ImageView) mapView.findViewById(R.id.iv_qx_pic)).getDrawable() instanceof BitmapDrawable);

        act.findViewById(R.id.imbtn_inspection4).performClick();
        ListView drawer = act.findViewById(R.id.lv_inspection_info);
        waitUntil("the defect list", () -> rows(drawer).stream().anyMatch(r -> r instanceof AlreadyUpDefectModel.AlreadyUpDefect));
        assertEquals(1, rows(drawer).size());
        assertEquals(defect.getDescription(), ((AlreadyUpDefectModel.AlreadyUpDefect) rows(drawer).get(0)).getDescription());
        assertEquals("1", ((TextView) act.findViewById(R.id.tv_inspection_defect_num)).getText().toString());
    }

    @Test
    public void locationCorrectionIsLoggedAndSent() throws Exception {
        Field logger = LocationLogger.class.getDeclaredField("instance");
        logger.setAccessible(true);
        logger.set(null, null);
        login();
        InspectionAct act = openOrder(5001, 1);
        fix(119.6583, 29.0793);
        waitUntil("the button", () -> act.findViewById(R.id.btn_collect_locations).getVisibility() == View.VISIBLE);
        act.findViewById(R.id.btn_collect_locations).performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.et_address_bz)).setText("桥头东侧");
        form.findViewById(R.id.tv_chose_address).performClick();
        waitUntil("the nearest places", () -> ShadowAlertDialog.getLatestAlertDialog() != form);
        AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("婺江大桥北桥头", ((TextView) places.getListView().getAdapter().getView(0, null, places.getListView()).findViewById(R.id.tv_single_chose)).getText().toString());
        shadowOf(places).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("婺江大桥北桥头", ((EditText) form.findViewById(R.id.et_address_name)).getText().toString());
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "cybevex_p/file/address.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("29.0793    119.6583    婺江大桥北桥头    桥头东侧"));
        try (ZipInputStream zip = new ZipInputStream(new URL(System.getProperty("cybevex.baseUrl") + "/documents/20566/0/locations.zip/v").openStream())) {
            zip.getNextEntry();
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("\t婺江大桥北桥头\t119.6583\t29.0793\t桥头东侧\t"));
        }
    }

    @Test
    public void reportDefectOpensTheFormWithTheOrderAndTheFix() throws Exception {
        login();
        InspectionAct act = openOrder(5001, 1);
        fix(119.6583, 29.0793);
        waitUntil("the detail", () -> "XJGD-5001".equals(((TextView) act.findViewById(R.id.tv_draw)).getText().toString()));
        act.findViewById(R.id.rlay_up_defect).performClick();
        Intent intent = shadowOf(act).peekNextStartedActivity();
        assertEquals(5001L, intent.getLongExtra(InspectionAct.workOrderIdKey, 0));
        assertEquals(29.0793, ((BDLocation) intent.getParcelableExtra(InspectionAct.bdLocationKey)).getLatitude(), 1e-9);
        next(act, DefectSubmitActivity.class);
    }
}

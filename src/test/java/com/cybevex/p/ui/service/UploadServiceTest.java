package com.cybevex.p.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.DaoSession;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.util.ErrorLogStore;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.sensor.ErrorLogUploader;
import com.cybevex.p.sensor.LocalDataUploader;
import com.cybevex.p.sensor.TrackUploader;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class UploadServiceTest extends BaseAppTest {
    private static <T> ValueSubscriber<T> none() {
        return new ValueSubscriber<T>() {
            @Override
            public void handleValue(T value) {
            }
        };
    }

    private LocalDefectRecord record(int type, int workStatus, long workOrderId, String uuid, Object... param) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < param.length; i += 2) map.put((String) param[i], param[i + 1]);
        LocalDefectRecord record = new LocalDefectRecord();
        record.setUserId(101L);
        record.setType(type);
        record.setWorkStatus(workStatus);
        record.setWorkOrderId(workOrderId);
        record.setUuid(uuid);
        record.setContent(Request.instance(app).build(map));
        new LocalDefectRecordFacade(app).save(record, none());
        return record;
    }

    private void image(int type, long workOrderId, String uuid) throws Exception {
        File file = new File(app.getCacheDir(), uuid + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalDefectRecordImg img = new LocalDefectRecordImg();
        img.setUserId(101L);
        img.setType(type);
        img.setWorkOrderId(workOrderId);
        img.setUuid(uuid);
        img.setImgPaths(file.getPath());
        new LocalDefectRecordImgFacade(app).save(img, none());
    }

    private int points() {
        try {
            return serverAnswer("get-track", "{\"workOrderId\":5001}").getAsJsonArray("points").size();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** After login the upload service sends every kept record, image, error log and track, and removes what was sent. */
    @Test
    public void afterLoginKeptRecordsLogsAndTracksAreSent() throws Exception {
        login();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        app.startUploadServiceIfNeeded();
        for (Intent again = shadowOf(app).getNextStartedService(); again != null; again = shadowOf(app).getNextStartedService())
            assertNotEquals(UploadService.class.getName(), again.getComponent().getClassName());

        record(1, 0, 0, "d1", "groupId", 20566, "userId", 101, "bodyId", 3001, "typeId", 801, "degreeId", 901, "description", "离线上报的缺陷", "detectTime", 1000L);
        image(1, 0, "d1");
        record(2, 0, 6001, "p0", "workOrderId", 6001, "groupId", 20566, "userId", 101, "workOrderGroupId", 1);
        record(2, 1, 6001, "p1", "workOrderId", 6001, "groupId", 20566, "userId", 101, "finishedWorkload", 12);
        record(2, 0, 6002, "p2", "workOrderId", 6002, "groupId", 20566, "userId", 101, "workOrderGroupId", 1); // a start with no end yet
        record(3, 1, 5001, "i1", "workOrderId", 5001, "groupId", 20566, "userId", 101, "endLocationId", 503, "quantities", 3);
        image(3, 5001, "i1");
        record(4, 0, 7001, "w0", "workOrderId", 7001, "groupId", 20566, "userId", 101);
        record(4, 1, 7001, "w1", "workOrderId", 7001, "groupId", 20566, "userId", 101, "repair", true);
        File log = log("timeout");
        Thread.sleep(20);
        File log2 = log("refused");
        MapTracks track = new MapTracks(null, 20566L, 5001L, 1L, 2000L, 119.652, 29.083, 5f, 61, 101L, "imei", 3L);
        new MapTracksFacade(app).save(track);
        DaoSession db = DatabaseHolder.getDaoSession(app);
        waitUntil("kept", () -> db.getLocalDefectRecordDao().count() == 7 && db.getMapTracksDao().count() == 1);

        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, started).create();
        try {
            waitUntil("all sent", () -> db.getLocalDefectRecordDao().count() == 0 && db.getLocalDefectRecordImgDao().count() == 0
                    && !log.exists() && !log2.exists()
                    && points() == 1 && db.getMapTracksDao().count() == 0);
        } finally {
            service.destroy();
        }
        assertEquals(3, serverAnswer("get-plan-detail", "{\"woPlanId\":6001}").get("status").getAsInt());
        JsonObject inspection = serverAnswer("get-inspection-detail", "{\"woInspectionId\":5001}");
        assertEquals(3, inspection.get("status").getAsInt());
        assertEquals(1, serverAnswer("get-work-order-images", "{\"workOrderId\":5001}").getAsJsonArray("photos").size());
        assertEquals(3, serverAnswer("get-defect-detail", "{\"woDefectId\":7001}").get("status").getAsInt());
        List<JsonObject> logs = serverTable("errorLogs");
        assertEquals(2, logs.size());
        assertNotEquals(logs.get(0).get("callTime"), logs.get(1).get("callTime")); // each log has its own time
        for (JsonObject defect : serverTable("defects"))
            if (defect.get("description").getAsString().equals("离线上报的缺陷"))
                assertEquals(1, defect.getAsJsonArray("photos").size());
        settle();
    }

    private File log(String exception) {
        ErrorLogStore.saveErrorLog(app, "http://127.0.0.1/x", exception);
        File[] logs = new File(FileUtil.getOrCreateFolder(FileUtil.errorLogDir)).listFiles((d, n) -> n.endsWith(".log"));
        Arrays.sort(logs);
        return logs[logs.length - 1];
    }

    /** With the server out of reach, records and tracks stay for the next run, while an error log is dropped all the same. */
    @Test
    public void unreachableServerKeepsRecordsAndTracksButDropsErrorLogs() throws Exception {
        UserInfo.setCacheUserInfo(app, JsonUtil.fromJson("{\"userId\":101,\"userName\":\"zhangsan\"}", UserInfo.class));
        record(4, 0, 7001, "w0", "workOrderId", 7001, "groupId", 20566, "userId", 101);
        record(4, 1, 7001, "w1", "workOrderId", 7001, "groupId", 20566, "userId", 101, "repair", true);
        new MapTracksFacade(app).save(new MapTracks(null, 20566L, 5001L, 1L, 2000L, 119.652, 29.083, 5f, 61, 101L, "imei", 3L));
        File log = log("refused");
        DaoSession db = DatabaseHolder.getDaoSession(app);
        waitUntil("kept", () -> db.getLocalDefectRecordDao().count() == 2 && db.getMapTracksDao().count() == 1);

        server.stop();
        new LocalDataUploader(app).uploadLocalData();
        new TrackUploader(app).uploadTracks();
        new ErrorLogUploader(app).uploadAll();
        waitUntil("log dropped", () -> !log.exists());
        settle();
        assertEquals(2, db.getLocalDefectRecordDao().count());
        assertEquals(1, db.getMapTracksDao().count());
    }

    /** Error logs older than two days are deleted unsent, and tracks of no work-order group are not sent. */
    @Test
    public void staleErrorLogsAndTracksWithoutGroupAreNotSent() throws Exception {
        File log = log("old");
        File stale = new File(log.getParent(), new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis() - 3 * 86400000L)) + ".log");
        assertTrue(log.renameTo(stale));
        new MapTracksFacade(app).save(new MapTracks(null, 20566L, 5001L, 1L, 2000L, 119.652, 29.083, 5f, 61, 101L, "imei", 3L));
        new MapTracksFacade(app).save(new MapTracks(null, 20566L, 5001L, 1L, 3000L, 119.653, 29.083, 5f, 61, 101L, "imei", -1L));
        waitUntil("kept", () -> DatabaseHolder.getDaoSession(app).getMapTracksDao().count() == 2);

        new ErrorLogUploader(app).uploadAll();
        assertFalse(stale.exists());
        new TrackUploader(app).uploadTracks();
        waitUntil("track sent", () -> points() == 1);
        assertEquals(2000L, serverAnswer("get-track", "{\"workOrderId\":5001}").getAsJsonArray("points").get(0).getAsJsonObject().get("locTime").getAsLong());
        assertEquals(0, serverTable("errorLogs").size());
        settle();
    }
}

package com.cybevex.p.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.ui.a.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class TrackRecordingTest extends BaseAppTest {

    /** Lets the seconds pass for the looper and for the service's clock readings, which take the wall clock. */
    private static void later(PositionService service, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        service.lastSaveTime -= seconds * 1000L;
        service.lastUploadTime -= seconds * 1000L;
    }

    private static void later(TrackService service, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        service.lastSaveTime -= seconds * 1000L;
        service.lastUploadTime -= seconds * 1000L;
    }

    private List<MapTracks> kept() {
        return DatabaseHolder.getDaoSession(app).getMapTracksDao().loadAll();
    }

    private int points() {
        try {
            return serverAnswer("get-track", "{\"workOrderId\":5001}").getAsJsonArray("points").size();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ServiceController<PositionService> startedService() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(PositionService.class.getName()));
        return Robolectric.buildService(PositionService.class, intent).create().startCommand(0, 1);
    }

    /** A started work order records a fix every 10 s and sends the track every 60 s, until no work order runs. */
    @Test
    public void startedWorkOrderRecordsAndSendsTrackUntilStopped() {
        MainActivity main = login();
        long group = app.getWorkOrderGroupId();
        PrefsUtil.putLong(app, "work_order_id", 5001L);
        main.startPositionService();
        ServiceController<PositionService> service = startedService();

        fix(119.6521, 29.0832, 20);
        later(service.get(), 11);
        fix(119.6530, 29.0826, 20);
        waitUntil("first point kept", () -> kept().size() == 1);
        assertEquals(group, kept().get(0).getWorkOrderGroupId());
        later(service.get(), 50);
        fix(119.6545, 29.0818, 20);
        waitUntil("track sent", () -> points() > 0);

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PositionService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        main.stopPositionService();
        assertEquals(PositionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1L, PrefsUtil.getLong(app, "work_order_group_id"));
        service.destroy();
        waitUntil("rest sent when stopped, and removed here", () -> points() == 2 && kept().isEmpty());
        later(service.get(), 11);
        fix(119.6560, 29.0800, 20);
        settle();
        assertEquals(0, kept().size());
    }

    /** Only fixes under 100 m, east of 119°E and 10 s apart are kept while a work order runs; offline they wait for the network. */
    @Test
    public void fixesAreKeptByAccuracyRegionAndIntervalAndSentOnlyOnline() {
        PrefsUtil.putLong(app, "work_order_id", 5001L);
        ServiceController<PositionService> service = Robolectric.buildService(PositionService.class, new Intent(app, PositionService.class))
                .create().startCommand(0, 1);
        PositionService recorder = service.get();
        later(recorder, 11);
        fix(119.6500, 29.0800, 20);
        PrefsUtil.putLong(app, "work_order_group_id", 77L);
        later(recorder, 11);
        fix(118.9000, 29.0800, 20);
        later(recorder, 11);
        fix(119.6510, 29.0800, 150);
        later(recorder, 5);
        fix(119.6520, 29.0800, 20);
        later(recorder, 6);
        fix(119.6530, 29.0800, 20);
        waitUntil("a point kept", () -> kept().size() == 1);
        assertEquals(119.6530, kept().get(0).getLon(), 1e-9);
        assertEquals(77L, kept().get(0).getWorkOrderGroupId());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        later(recorder, 61);
        fix(119.6540, 29.0800, 20);
        waitUntil("second point kept", () -> kept().size() == 2);
        assertEquals(0, points());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        later(recorder, 4);
        fix(119.6550, 29.0800, 20);
        waitUntil("sent when back online", () -> points() == 2);
        service.destroy();
        settle();
    }

    /** TrackService, started by its Intent, keeps fixes the same way until its stop broadcast. */
    @Test
    public void trackServiceStartedByItsIntentRecordsUntilStopBroadcast() {
        Intent intent = new Intent(app, TrackService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        ServiceController<TrackService> service = Robolectric.buildService(TrackService.class, intent).create().startCommand(0, 1);
        TrackService recorder = service.get();
        assertEquals("正在采集轨迹...", shadowOf(shadowOf(recorder).getLastForegroundNotification()).getContentText());
        later(recorder, 11);
        fix(118.9000, 29.0800, 20);
        later(recorder, 11);
        fix(119.6530, 29.0800, 20);
        waitUntil("a point kept", () -> kept().size() == 1);
        assertEquals(119.6530, kept().get(0).getLon(), 1e-9);

        app.sendBroadcast(new Intent("stop_service_receiver_action").putExtra("stop_service", 528));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(recorder).isStoppedBySelf());
        assertEquals("stop_service_success", shadowOf(app).getBroadcastIntents().get(1).getAction());
        waitUntil("the point sent at the stop", () -> kept().isEmpty());
        later(recorder, 11);
        fix(119.6540, 29.0800, 20);
        service.destroy();
        settle();
        assertEquals(0, kept().size());
    }
}

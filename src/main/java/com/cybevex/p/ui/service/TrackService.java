/*
 * Background service that collects and uploads a track and stores rows on a separate save thread.
 * onCreate uploads pending tracks and starts the thread. onStartCommand registers the stop
 * receiver, attaches the listener to the shared location client, starts the client and goes
 * foreground. For each new fix the listener builds a row and, at most every 10 s and only when
 * accurate enough, hands it to the thread through pendingTrack under the lock. It also uploads at
 * most every 60 s while online. Only the stop broadcast marks the service stopped; any other
 * destroy or task removal schedules a restart 10 s later.
 */
package com.cybevex.p.ui.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.R;
import com.cybevex.p.sensor.TrackUploader;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.Calendar;

/**
 * 用于轨迹采集及上传的后台服务
 */
public class TrackService extends Service {

    /**
     * Keeps the save loop alive. onDestroy clears it, and the listener sets it back to true before
     * each hand-off.
     */
    private boolean running = true;
    private LocationService locationTracker;
    private MapTracksFacade mapTracksDao;
    LocationFacade daoSession;
    private MapTracks mapTracks;
    /**
     * Shared with the save thread and only read or written while holding the lockName monitor.
     */
    private MapTracks pendingTrack;
    /**
     * Set only by the stop broadcast. While it is false, onDestroy and onTaskRemoved schedule a
     * restart.
     */
    private boolean stopped = false;

    public TrackService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class StopServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("stop_service_receiver_action" == intent.getAction()) {
                // The service stops only when stop_service equals 528. Any other value, including
                // the -1 default, leaves it running.
                int stopSrevice = intent.getIntExtra("stop_service", -1);
                if (stopSrevice == 528) {
                    //上传最后一次轨迹
                    try {
                        new TrackUploader(TrackService.this).uploadTracks();
                    } catch (Exception e) {
                        // A failing upload is caught here, so the stop still goes ahead.
                        e.printStackTrace();
                    }


                    if (locationTracker != null) {
                        locationTracker.unregisterListener(locationListener);
                        locationTracker.stop();
                    }
                    // The flag is set before stopSelf, so the onDestroy that follows skips the
                    // restart alarm.
                    stopped = true;
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                    Intent intent2 = new Intent();
                    intent2.setAction("stop_service_success");
                    intent2.putExtra("stop_service", 528);
                    // The reply carries the same 528 extra under the "stop_service_success"
                    // action, so a listener can tell that the stop finished.
                    sendBroadcast(intent2);
                    stopSelf();
                }
            }
        }
    }

    private StopServiceReceiver stopReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        stopReceiver = new StopServiceReceiver();
        mapTracksDao=new MapTracksFacade(this);
        new TrackUploader(this).uploadTracks();
        // The thread starts here, but locationTracker is assigned only in onStartCommand, so the
        // thread's restart check sees null until then.
        saveThread.start();
        daoSession = new LocationFacade(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationTracker != null) {
            locationTracker.unregisterListener(locationListener);
            if (locationTracker.isStarted()) {
                locationTracker.stop();
            }
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        unregisterReceiver(stopReceiver);
        stopForeground(true);
        running = false;
        // The interrupt ends the thread's wait. The thread then saves any pending row once and
        // leaves the loop because running is false.
        saveThread.interrupt();
        if (!stopped) {
            LogUtil.debug("Service Task destroyed");
            Intent intent = new Intent(getApplicationContext(), TrackService.class);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.SECOND, 10);
            // Ten seconds from now by wall-clock time, waking the device, the alarm sends a start
            // request to this service. Request code 0 and flags 0 reuse any matching pending
            // intent.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            LogUtil.debug("Start Alarm");
        }
    }

    long lastSaveTime = System.currentTimeMillis();
    long lastUploadTime = System.currentTimeMillis();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        IntentFilter filter = new IntentFilter();
        filter.addAction("stop_service_receiver_action");
        registerReceiver(stopReceiver, filter);
        LogUtil.error("-------------- starting.Location -------------");
        locationTracker = App.getInstance().getMapManager();
        locationTracker.registerListener(locationListener);
        locationTracker.start();

        if (intent != null) {
            // The order id defaults to 0 and is passed into the InspectionAct intent that the
            // notification opens.
            long id = intent.getLongExtra(InspectionAct.EXTRA_ORDER_ID, 0);
            Intent intent2 = new Intent(this, InspectionAct.class);
            Bundle bundle = new Bundle();
            bundle.putLong(InspectionAct.EXTRA_ORDER_ID, id);
            intent2.putExtras(bundle);


            PendingIntent contentIntent = PendingIntent.getActivity(this,
                    0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);

            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentIntent(contentIntent)
                    .setContentTitle("巡检工单")
                    .setSmallIcon(R.mipmap.qx_12)
                    .setContentText("正在采集轨迹...")
                    .setWhen(System.currentTimeMillis())
                    .build();

            // Without an intent, this request posts no notification and does not move the service
            // to the foreground.
            startForeground(110, notification);
        }
        LogUtil.debug("Service Starts");
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent){
        super.onTaskRemoved(rootIntent);
        // Removing the app's task schedules the same 10 s restart, unless the stop broadcast has
        // been handled.
        if (!stopped) {
            Intent intent = new Intent(getApplicationContext(), TrackService.class);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.SECOND, 10);
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            LogUtil.debug("Start Alarm");
        }
    }

    public final long saveIntervalMs = 10000;
    public final long uploadIntervalMs = 60000;
    public final float accuracyThreshold = 100f;
    public final double longitudeThreshold = 119;
    /**
     * Both start at 0, so a first fix at exactly (0, 0) counts as a duplicate. Such a fix would
     * fail the longitude filter anyway.
     */
    private double lastLongitude = 0;
    private double lastLatitude = 0;

    private BDLocationListener locationListener=new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            // Only an exact repeat of both coordinates is skipped. For example, 120.5,30.1
            // followed by 120.5,30.2 is kept.
            if (lastLongitude == location.getLongitude() && lastLatitude == location.getLatitude()) {
                return;
            }

            lastLongitude = location.getLongitude();
            lastLatitude = location.getLatitude();

            // Overwritten on every accepted fix. The save thread stores the fix handed to it
            // together with the notify.
            mapTracks = new MapTracks();
            mapTracks.setLon(lastLongitude);
            mapTracks.setLat(lastLatitude);
            mapTracks.setRadius(location.getRadius());
            mapTracks.setLocType(location.getLocType());
            mapTracks.setCreateTime(System.currentTimeMillis());
            mapTracks.setLocTime(System.currentTimeMillis());

            UserInfo userInfo = UserInfo.getInstance(TrackService.this);
            mapTracks.setUserId(userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : -1);
            String imei = PrefsUtil.getString(App.getInstance(), "imei", (userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : -1) + "");
            mapTracks.setImei(imei);
            mapTracks.setGroupId(PrefsUtil.getLong(TrackService.this, "group_id"));
            mapTracks.setWorkOrderId(PrefsUtil.getLong(TrackService.this, "work_order_id", 1L));
            long currentTime = System.currentTimeMillis();
            // The window is used up even when the filter rejects the fix. For example, a fix 12 s
            // after the last save with a 120 m radius resets lastSaveTime, and no row is handed
            // over for another 10 s.
            if (currentTime - lastSaveTime > saveIntervalMs) {

                lastSaveTime = currentTime;
                //只有当精确度小于100米，并且经度大于119才记录
                if (location.getRadius() < accuracyThreshold &&
                        location.getLongitude() > longitudeThreshold) {

                    running = true;
                    // notifyAll wakes the save thread, which takes pendingTrack and clears it. If
                    // two rows are handed over before the thread runs, only the later one is
                    // saved. A notify sent while the thread is not waiting is lost, and the row
                    // waits for the next wake.
                    synchronized (saveThread.lockName) {
                        pendingTrack = mapTracks;
                        saveThread.lockName.notifyAll();
                    }
                }
            }

            // Offline fixes do not advance lastUploadTime, so the first connected fix after more
            // than 60 s uploads at once.
            if (App.getInstance().isNetworkConnected()) {
                currentTime = System.currentTimeMillis();
                if (currentTime - lastUploadTime > uploadIntervalMs) {
                    System.out.println("上传==经度: " + location.getLongitude() + ", 纬度: " + location.getLatitude() + ", 精确度: " + location.getRadius());

                    lastUploadTime = currentTime;
                    new TrackUploader(TrackService.this).uploadTracks();
                }
            }
        }
    };

    private class SaveTrackThread extends Thread {
        /**
         * A string literal is interned, so this monitor is the single "mutex" object shared by
         * every SaveTrackThread in the process.
         */
        final String lockName = "mutex";

        @Override
        public void run() {
            while (running) {
                // Each pass restarts the client if it reports not started, before waiting for the
                // next row.
                if (locationTracker != null && locationTracker.getClient()!=null&&!locationTracker.getClient().isStarted()) {
                    locationTracker.start();
                }
                System.out.println("TrackService$SaveTrackThread.run");
                try {
                    synchronized (lockName) {
                        // The wait has no condition. A wake with no pending row leaves track null,
                        // and nothing is saved.
                        lockName.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MapTracks track;
                synchronized (lockName) {
                    track = pendingTrack;
                    pendingTrack = null;
                }
                if (track != null) {
                    if (mapTracksDao==null){
                        // The facade is created again here if it is null.
                        mapTracksDao=new MapTracksFacade(TrackService.this);
                    }
                    mapTracksDao.save(track);
                }
            }
        }
    }


    /**
     * Created with the service and started once in onCreate. A Thread can be started only once, so
     * each service instance runs one save loop.
     */
    SaveTrackThread saveThread = new SaveTrackThread();

}

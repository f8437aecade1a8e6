/*
 * Foreground service that records a work-order track. onCreate uploads pending tracks and attaches
 * a listener to the shared location client. onStartCommand starts the client, posts the ongoing
 * notification and takes a CPU wake lock. Each new fix becomes a MapTracks row that is saved at
 * most every 10 s when accurate enough, and the listener uploads pending rows at most every 60 s
 * while the network is up. stopTracking, run from onDestroy, uploads once more, detaches and stops
 * the client, drops the wake lock and removes the notification.
 */
package com.cybevex.p.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.sensor.TrackUploader;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.InspectionAct;

public class PositionService extends Service{
    /**
     * Bound clients get a LocalBinder that declares no methods, so binding gives them nothing to
     * call on the service.
     */
    private IBinder binder = new LocalBinder();
    public class LocalBinder extends Binder {
    }
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    private LocationService locationTracker;
    private MapTracksFacade mapTracksDao;
    LocationFacade daoSession;
    private MapTracks mapTracks;
    private BDLocation lastLocation;
    /**
     * Both timers start at creation, so the first save needs a fix more than 10 s after onCreate,
     * and the first periodic upload needs one more than 60 s after.
     */
    long lastSaveTime = System.currentTimeMillis();
    long lastUploadTime = System.currentTimeMillis();
    public final long saveIntervalMs = 10000;
    public final long uploadIntervalMs = 60000;
    /**
     * These are strict bounds below: a radius of exactly 100 m or a longitude of exactly 119 is
     * not saved.
     */
    public final float accuracyThreshold = 100f;
    public final double longitudeThreshold = 119;

    @Override
    public void onCreate() {
        super.onCreate();
        mapTracksDao=new MapTracksFacade(this);
        daoSession = new LocationFacade(this);
        new TrackUploader(this).uploadTracks();

        locationTracker = App.getInstance().getMapManager();
        // Registering without starting means fixes reach this listener only once the shared client
        // is started, either by onStartCommand or by another user of the client.
        locationTracker.registerListener(locationListener);
    }

    public void startLocation() {
        LogUtil.error("-------------- starting.Location -------------");
        locationTracker.start();
    }


    /**
     * 获取电源锁，保持该服务在屏幕熄灭时仍然获取CPU时，保持运行
     */
    private  void acquireWakeLock() {
        if (powerManager == null) {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        }

        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CPUKeepRunning");
            // The lock is not reference counted, so repeated onStartCommand calls acquire the same
            // lock many times, and the single release in releaseWakeLock frees it.
            wakeLock.setReferenceCounted(false);
        }
        LogUtil.info("call acquireWakeLock");
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            LogUtil.info("call releaseWakeLock");
            wakeLock.release();
            // Nulling both fields makes a later acquireWakeLock build a fresh lock.
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request restarts the client, refreshes the notification and reacquires the
        // lock.
        startLocation();
        showNotification(intent);
        acquireWakeLock();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示通知
     */
    public void showNotification(Intent intent) {
        if (intent != null) {
            // A null intent, or one without the order code extra, posts no notification for that
            // request.
            if (!intent.hasExtra(InspectionAct.EXTRA_ORDER_CODE)) {
                return;
            }
            String code = intent.getStringExtra(InspectionAct.EXTRA_ORDER_CODE);
            // Channels exist only from Android O. Older versions ignore the channel id set on the
            // builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "25032";
                String channelName = "易养护";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                createNotificationChannel(channelId, channelName, importance);
            }
            Intent notificationIntent = new Intent(this, PositionService.class);
            // Tapping the notification sends a start request to this same service. That intent
            // carries no order code, so showNotification returns early for it. FLAG_CANCEL_CURRENT
            // replaces any earlier pending intent.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            Notification notification = builder.setSmallIcon(R.mipmap.qx_12)
                    .setContentTitle("巡检工单" + (StringUtil.isNotEmpty(code) ? "编号：" + code : ""))
                    .setContentText("正在巡检中......")
                    .setContentIntent(pendingIntent)
                    .setChannelId("25032")
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis())
                    .build();
            // Reusing the same id replaces the single notification instead of adding another.
            startForeground(265, notification);
        }
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(true);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

    }
    private BDLocationListener locationListener =new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (!App.getInstance().isNetworkConnected()) {
                // Every callback writes the mode for the current network state into the option
                // object the client returns, even when the fix is rejected below: sensors only
                // when offline, high accuracy otherwise.
                locationTracker.getClient().getLocOption().setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
            } else {
                locationTracker.getClient().getLocOption().setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            }
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                return;
            }
            LogUtil.debug("3s onReceiveLocation");
            // A fix with exactly the same coordinates as the last accepted one is dropped before
            // any time check, so a device that stays still adds no rows.
            if (lastLocation != null && (lastLocation.getLongitude() == location.getLongitude() && lastLocation.getLatitude() == location.getLatitude())) {
                return;
            }
            lastLocation = location;
            long groupId = PrefsUtil.getLong(PositionService.this, "work_order_group_id");
            // The method returns when the group id reads -1. lastLocation has already been
            // updated, so this fix still counts for the duplicate check.
            if (groupId == -1) {
                return;
            }
            mapTracks = new MapTracks();

            mapTracks.setWorkOrderGroupId(groupId);
            mapTracks.setLon(location.getLongitude());
            mapTracks.setLat(location.getLatitude());
            mapTracks.setRadius(location.getRadius());
            mapTracks.setLocType(location.getLocType());
            mapTracks.setCreateTime(System.currentTimeMillis());
            mapTracks.setLocTime(System.currentTimeMillis());

            UserInfo userInfo = UserInfo.getInstance(PositionService.this);
            // A missing user or user id is stored as -1.
            mapTracks.setUserId(userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : -1);
            // The stored "imei" preference is used when present. Otherwise the user id as a
            // string, or "-1", is used.
            String imei = PrefsUtil.getString(App.getInstance(), "imei", (userInfo != null && userInfo.getUserId() != null ? userInfo.getUserId() : -1) + "");
            mapTracks.setImei(imei);
            mapTracks.setGroupId(PrefsUtil.getLong(PositionService.this, "group_id"));
            // The work order id falls back to 1 when it is not stored.
            mapTracks.setWorkOrderId(PrefsUtil.getLong(PositionService.this, "work_order_id", 1L));
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastSaveTime > saveIntervalMs) {
                LogUtil.debug("10秒采集一次-->经度: " + location.getLongitude() + ", 纬度: " + location.getLatitude() + ", 精确度: " + location.getRadius());

                // The window is used up even when the filter rejects the fix. For example, a fix
                // 11 s after the last save with a 150 m radius resets lastSaveTime and is dropped,
                // so an accurate fix 2 s later is not saved either.
                lastSaveTime = currentTime;
                //只有当精确度小于100米，并且经度大于119才记录
                if (location.getRadius() < accuracyThreshold &&
                        location.getLongitude() > longitudeThreshold) {
                    mapTracksDao.save(mapTracks);
                }
            }

            // Offline fixes do not advance lastUploadTime, so the first connected fix after more
            // than 60 s uploads at once.
            if (App.getInstance().isNetworkConnected()) {
                currentTime = System.currentTimeMillis();
                if (currentTime - lastUploadTime > uploadIntervalMs) {
                    LogUtil.debug("1分钟上传一次-->经度: " + location.getLongitude() + ", 纬度: " + location.getLatitude() + ", 精确度: " + location.getRadius());

                    lastUploadTime = currentTime;
                    new TrackUploader(PositionService.this).uploadTracks();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("onDestroy");
        stopTracking();
    }

    /**
     * 停止轨迹跟踪
     */
    public void stopTracking() {
        // The upload runs before the client is detached, so the rows saved so far go out while the
        // service stops.
        uploadTrack();
        if (locationTracker != null) {
            locationTracker.unregisterListener(locationListener);
            if (locationTracker.isStarted()) {
                locationTracker.stop();
            }
        }
        releaseWakeLock();

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only this service's.
        notificationManager.cancelAll();
        stopForeground(true);
    }

    /**
     * 上传采集的轨迹数据
     */
    public void uploadTrack() {
        new TrackUploader(this).uploadTracks();
    }


    @Override
    public void onRebind(Intent intent) {
        LogUtil.debug("in onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.debug("in onUnbind");
        return super.onUnbind(intent);
    }
}

package com.cybevex.p.ui.a;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.service.LocationService;
import com.cybevex.p.ui.service.UploadService;
import com.cybevex.app.util.AppGlobals;
import com.cybevex.view.util.DisplayUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

/**
 * Application object for the app. The static instance is set in onCreate, so getInstance() returns
 * null before that runs.
 */
public class App extends MultiDexApplication {
    private static App instance;
    private int      screenWidth, screenHeight;
    private DisplayMetrics displayMetrics;
    private String deviceModel;
    private List<Activity> activities = new ArrayList<Activity>();
    private LocationService mapManager;

    /**
     * Compares the top activity of the running task with this activity's own class name.
     */
    public static boolean isActivityOnTop(Activity activity) {
        return isTopActivity(activity, activity.getClass().getName());
    }

    /**
     * 判断是否在前台
     */
    public static boolean isTopActivity(Context context, String activityName) {
        // Returns false for a null context or an empty name without querying the system.
        if (context == null || TextUtils.isEmpty(activityName)) return false;
        String topActivity = null;
        ActivityManager am = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        // Asks only for the first task and compares its top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            topActivity = runningTaskInfos.get(0).topActivity.getClassName();
            return activityName.equals(topActivity);
        }
        return false;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Uses getInstance(), so it must not be called before onCreate has set the instance. The
     * result comes from the GPS provider.
     */
    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps;
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.openActivityDurationTrack(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * Passes the static instance, so it must run after onCreate assigns it.
     */
    private void initMap() {
        SDKInitializer.initialize(instance);
        mapManager = new LocationService(instance);
    }

    /**
     * Returns null when the package lookup fails, when there is no meta-data bundle, or when the
     * key is absent.
     */
    public String getMetaDataValue(String key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo == null) return null;
        if (appInfo.metaData == null) return null;
        return appInfo.metaData.getString(key);
    }

    /**
     * Besides logging, this caches the screen size, metrics and model. getScreenWidth() returns 0
     * until this has run.
     */
    public void logDeviceInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        LogUtil.debug("设备信息：" + dm.toString());
        LogUtil.debug("height=" + screenHeight);
        displayMetrics = dm;
        deviceModel = Build.MODEL;
        LogUtil.debug("width=" + screenWidth);
        LogUtil.debug("model = " + deviceModel);
        LogUtil.debug("getMetaDataValue(UMENG_APPKEY) = " + getMetaDataValue("UMENG_APPKEY"));
        LogUtil.debug("getMetaDataValue(UMENG_CHANNEL) = " + getMetaDataValue("UMENG_CHANNEL"));
        LogUtil.debug("getMetaDataValue(WX_APP_ID) = " + getMetaDataValue("WX_APP_ID"));
        LogUtil.debug("getMetaDataValue(com.baidu.lbsapi.API_KEY) = " + getMetaDataValue("com.baidu.lbsapi.API_KEY"));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before any class from a secondary dex is loaded.
        MultiDex.install(this);
    }

    /**
     * Returns the first activity whose class name matches, or null if none does. The name must be
     * non-null whenever the list is not empty.
     */
    public Activity findActivityByClassName(String activityName) {
        for (Activity activity : getActivities()) {
            String classname = activity.getClass().getName();
            if (activityName.equals(classname)) {
                return activity;
            }
        }
        return null;
    }

    public Activity getActivity(String activityName) {
        return findActivityByClassName(activityName);
    }

    public void initDatabase() {
        DatabaseHolder.initialize(instance);
    }

    public void addActivity(Activity activity) {
        // Recreates the list if it has been cleared to null.
        if (activities == null) activities = new ArrayList<>();
        activities.add(activity);
    }

    public void startUploadServiceIfNeeded() {
        // Starts the service only when a service with this class name is not already running.
        if (!DisplayUtil.isServiceRunning(this, "com.cybevex.p.a.service.UploadService")) {
            startService(new Intent(instance, UploadService.class));
        } else {
            LogUtil.debug("启动值： ---------已经开启了UploadService ----------  ");
        }
    }

    /**
     * 网络是否已连接，已连接时记录网络类型名称
     */
    public boolean
    isNetworkConnected() {
        boolean result = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = manager.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isConnected()) {
                if (netinfo.getState() == NetworkInfo.State.CONNECTED) {
                    AppGlobals.Session.userName = netinfo.getTypeName();
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo;
        // Returned unchanged if the package lookup fails.
        String versionName = "1.0.0";

        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public LocationService getMapManager() {
        return mapManager;
    }

    public void disableDownloaderLog() {
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = false;
    }

    /**
     * The first call stores the current time and returns it. Later calls return that same stored
     * time until the preference changes.
     */
    public long getWorkOrderGroupId() {
        long id = PrefsUtil.getLong(instance, "work_order_group_id");
        // id = -1l 首次生成不需要重复使用的group id , 一次生成长期使用
        if (id == -1l) {
            id = DateUtil.currentTimeMillis();
            PrefsUtil.putLong(instance, "work_order_group_id", id);
        }
        return id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before the helpers below, because initDatabase and initMap pass this static
        // instance.
        instance = this;
        logDeviceInfo();
        initDatabase();
        initMap();
        initUmeng();

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        disableDownloaderLog();
    }
}

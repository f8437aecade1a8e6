package com.cybevex.p.sensor;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.DeviceUtil;
import com.cybevex.net.util.PrefsUtil;

/**
 * 定时同步
 */
public class PeriodicSync implements Runnable {
    /**
     * 1000 * 60 * 60 = 3,600,000 ms, one hour.
     */
    private final long intervalMillis = 1000 * 60 * 60;
    private Context context;
    /**
     * Set at construction and not reset by the first sync in run, so the first timed sync comes
     * one hour after construction.
     */
    private long lastSyncTime = System.currentTimeMillis();
    private boolean running;


    public PeriodicSync(Context context) {
        super();
        this.context = context;
    }

    /**
     * Order is user data, error logs, then location. Only the first two check the network.
     */
    private void syncAll() {
        syncUserInfo();
        uploadErrorLogs();
        syncLocation();
    }

    private void syncUserInfo() {
        if (DeviceUtil.isNetworkConnected(context)) {
            LocalDataUploader localDataUploader = new LocalDataUploader(context);
            localDataUploader.uploadLocalData();
        }
    }

    private void uploadErrorLogs() {
        if (DeviceUtil.isNetworkConnected(context)) {
            ErrorLogUploader errorLogUploader = new ErrorLogUploader(context);
            errorLogUploader.uploadAll();
        }
    }


    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }


    public void syncLocation() {
        TrackUploader tracker = new TrackUploader(context);
        tracker.uploadTracks();
    }

    @Override
    public void run() {

        // On API 15 and below this thread gets a Looper. Looper.loop runs only after the while
        // loop breaks, and prepare throws if called twice on one thread.
        if (Build.VERSION.SDK_INT <= 15) {
            Looper.prepare();
        }

        UserInfo info = UserInfo.getInstance(context);
        String userName = "";
        if (info != null) {
            userName = info.getUserName();
        }

        // Credentials are read once, so a login or logout after run starts is not seen.
        String password = PrefsUtil.getString(context, "password", null);
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            //只有用户登录后才开始同步
            syncAll();
        }

        // The loop exits only after setRunning(true); until then it polls the clock continuously.
        while (true) {

            if (this.isRunning()) {
                break;
            }
            long current = System.currentTimeMillis();
            if ((current - lastSyncTime) > intervalMillis) {
                lastSyncTime = current;
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    syncAll();
                }
            }
        }

        if (Build.VERSION.SDK_INT <= 15) {
            Looper.loop();
        }
    }
}

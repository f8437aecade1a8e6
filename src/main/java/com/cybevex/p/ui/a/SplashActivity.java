/*
 * Startup screen that asks for runtime permissions and then tries to log in again with the saved
 * login name and password. checkPermissions requests any phone or storage permissions not yet
 * granted. autoLogin then runs either at once or from onRequestPermissionsResult. If both saved
 * credentials are present it calls presenter.login; otherwise it opens LoginActivity. On success
 * the presenter calls showUserInfo, which opens MainActivity or ChoseProjectActivity depending on
 * the saved group id. On failure it calls showMessage, which sends the user to LoginActivity.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.SplashPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.SplashView;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * onRequestPermissionsResult checks for this code; results with any other code do not trigger
     * login.
     */
    private static final int REQUEST_CODE_PERMISSION = 769;

    @BindView(R.id.layout)
    RelativeLayout layout;

    @Override
    public int getLayoutId() {
        return R.layout.a_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkPermissions();
    }

    /**
     * Only the exact stored value -1 leads to project selection; any other value opens
     * MainActivity. finish removes the splash screen from the back stack.
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        LogUtil.error("----------------loginSuccess-------------------");
        App.getInstance().startUploadServiceIfNeeded();
        //判断是否选过项目组
        Intent intent;
        if (PrefsUtil.getLong(activity, "group_id") != -1) {//已选过
            intent = new Intent(activity, MainActivity.class);
        } else {//未选过
            intent = new Intent(SplashActivity.this, ChoseProjectActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The message text is not used; any failure reported here leads to the login screen.
     */
    @Override
    public void showMessage(String message) {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    @Override
    public void initPresenter() {
        presenter = new SplashPresenter(this, this);
    }

    @Override
    public void showWarning(String message) {
        getTracker().show(message);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0);
    }

    /**
     * The theme is set before super.onCreate so it applies when the window is created. This
     * happens only on API 26 and above.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setTheme(R.style.AppTheme_SplashNoTranslucent);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Login goes on whether or not the permissions were granted; autoLogin checks the phone
        // permission itself before it reads the IMEI.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            autoLogin(1.0F);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Below API 23, permissions are granted at install time, so the code goes straight to
     * autoLogin. On newer devices only the missing permissions are requested. If all three are
     * already held, login starts at once; otherwise it waits for the permission result.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        LogUtil.error("1.Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.error("2.Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            LogUtil.error("permissions.size() = " + permissions.size());
            if (permissions.size() > 0) {
                this.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION);
            } else {
                autoLogin(0.1F);
            }
        } else {
            autoLogin(0.1F);
        }

    }

    /**
     * The device id is read only when the phone permission is held; without it, any stored "imei"
     * value stays as it was. The early return after presenter.login stops LoginActivity from
     * opening while the login request is in progress.
     */
    private void autoLogin(float delay) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String imei = telephonyManager.getDeviceId();
            PrefsUtil.putString(activity, "imei", imei);
        }
        //读取上次登录的用户名密码
        String loginname = PrefsUtil.getString(activity, "loginname");
        String password = PrefsUtil.getString(activity, "password");
        if (StringUtil.isNotEmpty(loginname) && StringUtil.isNotEmpty(password)) {
            //自动登陆
            presenter.login(loginname, password);
            return;
        }
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }
}

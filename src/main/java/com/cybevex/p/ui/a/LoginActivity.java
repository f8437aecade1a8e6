/*
 * Runs the login screen: restores the saved user name, password and remember-password flag from
 * preferences, checks that both fields are filled and hands them to LoginPresenter. Clicks on the
 * login button and the remember row are throttled through RxView, and the keyboard's editor action
 * also triggers login. The presenter reports back through showUserInfo, which calls
 * App.startUploadServiceIfNeeded and moves on to MainActivity, or through showMessage and
 * showWarning. On API 23 and later the screen also requests phone-state and storage permissions at
 * startup.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.LoginPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.UserInfoView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginPresenter> implements UserInfoView {
    private EditText usernameEdit;
    private Button loginButton;
    private EditText passwordEdit;
    private ImageView rememberIcon;
    private TextView forgetPasswordText;
    private RelativeLayout rememberLayout;
    /**
     * Mirrors the "remember_pwd" preference; the click handler writes the new value and then flips
     * this field, so the two stay in step.
     */
    private Boolean rememberPassword = false;
    @BindView(R.id.tv_version)
    TextView versionText;


    /**
     * Adds the permission to the list only when it is not granted and no rationale should be
     * shown, and returns false in that case. It returns true both when the permission is already
     * granted and when a rationale should be shown.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean collectDeniedPermission(ArrayList<String> needRequestPermissionList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                needRequestPermissionList.add(permission);
                return false;
            }
        }
        return true;
    }

    private String permissionInfo;

    /**
     * 检测权限
     */
    private void checkPermissions() {
        LogUtil.error("1.Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        // Runtime checks exist only from API 23 (M); below that the method does nothing.
        // READ_PHONE_STATE is queued whenever it is not granted, while the storage permissions go
        // through collectDeniedPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.error("2.Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
            ArrayList<String> needRequestPermissionList = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (collectDeniedPermission(needRequestPermissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (collectDeniedPermission(needRequestPermissionList, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.READ_EXTERNAL_STORAGE Deny \n";
            }
            LogUtil.error("permissionInfo = " + permissionInfo);

            // requestPermissions is called only with a non-empty list; request code 1 is matched
            // in onRequestPermissionsResult.
            if (needRequestPermissionList.size() > 0) {
                String[] ss = needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]);
                LogUtil.error("ss = " + ss.toString());
                ActivityCompat.requestPermissions(activity, ss, 1);
            }
        }
    }

    /**
     * Reads both fields at the moment of the call. An empty user name is reported first and stops
     * the attempt, so with both fields empty only the user-name message appears.
     */
    private void login() {
        String username = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();

        if (StringUtil.isEmpty(username)) {
            getTracker().showMessage(getString(R.string.login_username_null));
            return;
        }

        if (StringUtil.isEmpty(password)) {
            getTracker().showMessage(getString(R.string.login_password_null));
            return;
        }
        DisplayUtil.hideKeyboard(this);
        presenter.login(username, password);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses usernameEdit, rememberIcon and passwordEdit, which are assigned only in
        // initWidgets, so initWidgets must have run first. The saved password is filled in
        // whatever the remember flag says.
        usernameEdit.setText(PrefsUtil.getString(activity, "loginname", ""));
        // The checkbox icon is set from the saved flag here and then changed by the click
        // handler below.
        rememberPassword = PrefsUtil.getBoolean(activity, "remember_pwd");
        rememberIcon.setImageResource(rememberPassword ? R.mipmap.checkbox_selected : R.mipmap.checkbox_normal);
        passwordEdit.setText(PrefsUtil.getString(activity, "password", ""));
        versionText.setText("v" + App.getInstance().getVersionName());

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // finish removes the login screen after starting MainActivity, so Back from there does not
        // return here.
        App.getInstance().startUploadServiceIfNeeded();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showMessage(String message) {
        getTracker().showMessage(message);
    }

    @Override
    public void initPresenter() {
        this.presenter = new LoginPresenter(this, this);
    }

    @Override
    public void showWarning(String message) {
        getTracker().showWarning(message);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0); // 让appbar的高度改为0以隐藏之

        /*设置状态背景*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // These views are looked up by hand rather than bound by annotation, and they must be
        // assigned before the click subscriptions below use them.
        usernameEdit = (EditText) findViewInContent(R.id.et_username);
        passwordEdit = (EditText) findViewInContent(R.id.et_password);
        loginButton = (Button) findViewInContent(R.id.btn_login);
        rememberIcon = (ImageView) findViewInContent(R.id.ivbtn_remember_password);
        forgetPasswordText = (TextView) findViewInContent(R.id.tv_forget_pswd);
        rememberLayout = (RelativeLayout) findViewInContent(R.id.rlayout_remember_pswd);
        RxView.clicks(forgetPasswordText).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe((v) -> {
        });

        // throttleFirst passes the first click and drops any further clicks within 200 ms, so a
        // double tap starts only one login.
        RxView.clicks(loginButton).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe((v) -> {
            login();
        });

        // Toggles the icon and the stored flag together. For example, with rememberPassword false,
        // a tap shows the selected icon, stores true and then sets the field to true.
        RxView.clicks(rememberLayout).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe((v) -> {
            if (!rememberPassword) {
                rememberIcon.setImageResource(R.mipmap.checkbox_selected);
                PrefsUtil.putBoolean(activity, "remember_pwd", true);
            } else {
                rememberIcon.setImageResource(R.mipmap.checkbox_normal);
                PrefsUtil.putBoolean(activity, "remember_pwd", false);

            }
            rememberPassword = !rememberPassword;
        });

        passwordEdit.setOnEditorActionListener(new EditorActionLoginListener());

        checkPermissions();
    }

    @OnClick(R.id.iv_logo)
    public void enterTestListener() {
    }

    //点击键盘登录
    class EditorActionLoginListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
            // Any editor action on the password field, not only a done or go key, calls login;
            // returning true reports the action as consumed.
            login();
            return true;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Looks only at the first result, so the message reflects the first permission in the
            // request.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                getTracker().showMessage("Permission Denied");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

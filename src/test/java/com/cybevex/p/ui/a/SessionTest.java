package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SessionTest extends BaseAppTest {

    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void launcherWithoutSavedLoginOpensLogin() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        next(splash, LoginActivity.class);
    }

    @Test
    public void refusedPhonePermissionStillOpensLogin() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = launch();
        splash.onRequestPermissionsResult(769, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        next(splash, LoginActivity.class);
    }

    @Test
    public void loginRefusesEmptyNameAndWrongPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        EditText name = login.findViewById(R.id.et_username);
        EditText password = login.findViewById(R.id.et_password);

        login.findViewById(R.id.btn_login).performClick();
        waitUntil("empty name refused", () -> login.getString(R.string.login_username_null).equals(ShadowToast.getTextOfLatestToast()));

        Thread.sleep(250); // the button lets one click through every 200 ms
        name.setText("zhangsan");
        password.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("server's message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1L, PrefsUtil.getLong(app, "group_id"));
    }

    @Test
    public void loginCachesUserSyncsAndOpensMain() throws Exception {
        login();
        assertEquals(20566L, PrefsUtil.getLong(app, "group_id"));
        assertEquals(Long.valueOf(101L), UserInfo.getInstance(app).getUserId());
        assertTrue(DatabaseHolder.getDaoSession(app).getLocationDao().count() > 0);
        assertTrue(DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().count() > 0);
    }

    @Test
    public void savedLoginAtLaunchOpensChoseProjectThenMain() throws Exception {
        PrefsUtil.putString(app, "loginname", "zhangsan");
        PrefsUtil.putString(app, "password", "zs123456");
        PrefsUtil.remove(app, "group_id");
        Activity splash = launch();
        waitUntil("login done", () -> shadowOf(splash).peekNextStartedActivity() != null);

        ChoseProjectActivity chose = next(splash, ChoseProjectActivity.class);
        chose.findViewById(R.id.btn_chose_project).performClick();
        next(chose, MainActivity.class);
        assertEquals(20566L, PrefsUtil.getLong(app, "group_id"));
    }
}

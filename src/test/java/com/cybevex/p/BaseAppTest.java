package com.cybevex.p;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.LoginActivity;
import com.cybevex.p.ui.a.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.FieldData;
import backend.FieldServer;

/**
 * The app as the manifest starts it (App, the launcher), against the backend replacement on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseAppTest {
    protected App app;
    protected FieldServer server;

    @Before
    public void startServer() throws Exception {
        Field prefs = PrefsUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache"); // FileProvider keeps the first test's folders
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled"); // ButterKnife waits for the next frame after a click
        clicks.setAccessible(true);
        clicks.set(null, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        server = new FieldServer();
        String url = "http://127.0.0.1:" + server.start(0);
        System.setProperty("cybevex.baseUrl", url);
        System.setProperty("cybevex.portalUrl", url);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** The data that the server replacement answers a web-service call with, asked by a plain HTTP request. */
    protected JsonObject serverAnswer(String method, String param) throws IOException {
        URL url = new URL(System.getProperty("cybevex.baseUrl") + "/api/jsonws/eyanghu-portlet.v1/" + method
                + "?reqParam=" + URLEncoder.encode("{\"param\":" + param + "}", "UTF-8"));
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The rows of a table that the server replacement holds, for what no web service reads back. */
    @SuppressWarnings("unchecked")
    protected List<JsonObject> serverTable(String table) throws Exception {
        Field data = FieldServer.class.getDeclaredField("data");
        data.setAccessible(true);
        Method rows = FieldData.class.getDeclaredMethod("t", String.class);
        rows.setAccessible(true);
        return (List<JsonObject>) rows.invoke(data.get(server), table);
    }

    /** Logs in on the login screen, as the user would, and returns the main screen it opens. */
    protected MainActivity login(String name, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // The work-order sync reports done before its cache writes land; a person would not open a
        // list that fast.
        settle();
        return next(login, MainActivity.class);
    }

    /** Logs in as zhangsan (user 101, group 20566). */
    protected MainActivity login() {
        return login("zhangsan", "zs123456");
    }

    /** Logs in as zhangsan and declines the update that the main screen offers when it starts. */
    protected MainActivity loginDecliningUpdate() {
        MainActivity main = login();
        waitUntil("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A fix from Android's GPS provider, which the Baidu location stand-in hands to its listeners. */
    public void fix(double lon, double lat, float accuracy) {
        android.location.Location location = new android.location.Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting io threads work, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets io threads finish the database writes that the last answers started, before the test ends. */
    protected static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates and shows the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, intent);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}

package com.cybevex.p.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserDataDao;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.ui.a.ChoseProjectActivity;
import com.cybevex.p.ui.a.LoginActivity;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.widget.PickerScrollView;
import com.cybevex.view.pulltozoom.PullToZoomListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

/** The My page (Main's third page): profile, avatar, syncs, group switch, update and logout. */
public class MyCenterTest extends BaseAppTest {
    private MainActivity main;
    private MyCenterFragment my;

    /** Logs in as zhangsan and turns to the My page. */
    private void openMy() {
        openMy(login());
    }

    private void openMy(MainActivity loggedIn) {
        main = loggedIn;
        main.findViewById(R.id.id_my).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MyCenterFragment) my = (MyCenterFragment) f;
        waitUntil("the profile", () -> text(R.id.tv_company).length() > 0);
    }

    private String text(int id) {
        return ((TextView) my.getView().findViewById(id)).getText().toString();
    }

    /** Taps the row with the given index of my_titles (the zooming header is list row 0). */
    private void tapRow(int index) {
        ListView list = (ListView) ((PullToZoomListView) my.getView().findViewById(R.id.pulllistview)).getPullRootView();
        list.performItemClick(null, index + 1, 0);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsNameTitleAndOrganisation() {
        openMy();
        assertEquals("张三", text(R.id.tv_username));
        assertEquals("班组长", text(R.id.tv_title));
        assertEquals("市政设施养护中心", text(R.id.tv_company));
    }

    @Test
    public void syncBaseDataFromMyRestoresTheLocalData() throws Exception {
        openMy();
        long locations = DatabaseHolder.getDaoSession(app).getLocationDao().count();
        DatabaseHolder.getDaoSession(app).getLocationDao().deleteAll();
        tapRow(1);
        confirm();
        waitUntil("nothing new", () -> "您已同步过数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DatabaseHolder.getDaoSession(app).getLocationDao().count());

        PrefsUtil.putLong(app, "synch_db_last_time", 0L); // as AppReceiver does when the app is replaced
        tapRow(1);
        confirm();
        waitUntil("sync done", () -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(locations, DatabaseHolder.getDaoSession(app).getLocationDao().count());

        for (JsonObject user : serverTable("users")) user.add("groups", new JsonArray()); // no package to fetch
        PrefsUtil.putLong(app, "synch_db_last_time", 0L);
        ShadowToast.reset();
        tapRow(1);
        confirm();
        waitUntil("sync done without packages", () -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PrefsUtil.getLong(app, "synch_db_last_time", 0L) > 0);
    }

    @Test
    public void syncBaseDataWithServerDownShowsTheConnectionError() throws Exception {
        openMy();
        PrefsUtil.putLong(app, "synch_db_last_time", 0L);
        server.stop();
        tapRow(1);
        confirm();
        waitUntil("error shown", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void syncWorkOrdersFromMyRestoresTheCache() throws Exception {
        openMy();
        long plans = DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().count();
        DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().deleteAll();
        OffLineLocalTeamUserDataDao teams = DatabaseHolder.getDaoSession(app).getOffLineLocalTeamUserDataDao();
        waitUntil("teams cached", () -> teams.count() == 2);
        serverTable("teams").get(0).getAsJsonArray("userIds").remove(1); // 102 leaves team 201
        ShadowToast.reset(); // the login's own sync showed the same words
        tapRow(2);
        confirm();
        waitUntil("sync done", () -> "同步工单数据成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(plans, DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().count());
        waitUntil("the removed member dropped", () -> teams.count() == 2 && teams.queryBuilder()
                .where(OffLineLocalTeamUserDataDao.Properties.TeamId.eq(201)).unique().getTeamUserId().equals("101"));
    }

    @Test
    public void switchGroupFromMyStoresTheChosenGroup() {
        openMy();
        tapRow(0);
        ChoseProjectActivity chose = next(main, ChoseProjectActivity.class);
        PickerScrollView picker = chose.findViewById(R.id.chose_project);
        picker.setSelected(0); // the wheel turned to the group above: 城北养护工程
        chose.findViewById(R.id.btn_chose_project).performClick();
        next(chose, MainActivity.class);
        assertEquals(20567L, PrefsUtil.getLong(app, "group_id"));
        assertEquals("城北养护工程", UserGroup.getInstance(app).getGroupName());
    }

    @Test
    public void switchGroupNeedsMoreThanOneGroup() {
        openMy(login("lisi", "ls123456"));
        tapRow(0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        openMy();
        ListView list = (ListView) ((PullToZoomListView) my.getView().findViewById(R.id.pulllistview)).getPullRootView();
        list.findViewById(R.id.btn_exit).performClick();
        confirm();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(UserInfo.getInstance(app));
    }

    @Test
    public void updateFromMyDownloadsTheApkAndStartsItsInstall() {
        openMy();
        waitUntil("the check at start", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog();
        atStart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tapRow(3);
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != atStart);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.1", shadowOf(dialog).getTitle().toString());
        // Robolectric binds no service itself: hand FileDownloader its download service as Android would.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // FileDownloader hands its callbacks to the main thread in 10 ms batches: let that time pass.
        waitUntil("the install", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(FileUtil.getOrCreateFolder(FileUtil.fileDir), install.getData().getLastPathSegment()).length() > 0);
    }

    /** Taps the avatar and picks a source on the sheet: 0 the camera, 1 the gallery. */
    private void chooseAvatarSource(int source) {
        my.getView().findViewById(R.id.header_logo).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(source).performClick();
    }

    /** Answers a camera or crop request as its app would: a picture written to the output uri. */
    private void answer(Intent request, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the app's FileProvider uri of its pictures folder
        try (OutputStream out = new FileOutputStream(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        openMy();
        String before = UserInfo.getInstance(app).getPortraitURL();
        chooseAvatarSource(0);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        answer(camera, Color.RED);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answer(crop, Color.BLUE);
        waitUntil("the new portrait", () -> !before.equals(UserInfo.getInstance(app).getPortraitURL()));
        try (InputStream in = new URL(UserInfo.getInstance(app).getPortraitURL()).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(300, uploaded.getWidth());
        }
    }

    /** The main screen as the system makes it anew, for example on a turn of the phone. */
    private static MainActivity recreated(MainActivity old) throws Exception {
        old.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        return (MainActivity) ((ActivityController<?>) controller.get(shadowOf(old))).get();
    }

    @Test
    public void cameraPhotoIsCroppedAfterTheMainScreenIsMadeAnew() throws Exception {
        openMy();
        chooseAvatarSource(0);
        Intent camera = shadowOf(main).getNextStartedActivity();
        main = recreated(main);
        answer(camera, Color.RED);
        assertEquals("com.android.camera.action.CROP", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void updateOfferIsMadeAgainWhenTheMainScreenIsMadeAnew() throws Exception {
        main = login();
        waitUntil("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        main = recreated(main);
        waitUntil("the offer again", () -> ShadowAlertDialog.getLatestAlertDialog() != first
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        openMy();
        String before = UserInfo.getInstance(app).getPortraitURL();
        chooseAvatarSource(1);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(app.getExternalCacheDir(), "picked.jpg");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(picked), crop.getData());
        answer(crop, Color.GREEN);
        waitUntil("the new portrait", () -> !before.equals(UserInfo.getInstance(app).getPortraitURL()));
    }

    @Test
    public void updateFromMyTellsOfRefusalCurrentVersionAndKeptApk() throws Exception {
        openMy();
        server.credentials("portal", "other"); // the portal refuses the app's user
        tapRow(3);
        waitUntil("the refusal", () -> "网络不稳定".equals(ShadowToast.getTextOfLatestToast()));

        server.credentials("YOUR_API_USER", "YOUR_API_PASSWORD");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        tapRow(3);
        waitUntil("nothing newer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        File kept = new File(FileUtil.getOrCreateFolder(FileUtil.fileDir), "fieldapp_1.0.1_2_f.apk");
        kept.createNewFile();
        tapRow(3);
        waitUntil("the install offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertEquals("application/vnd.android.package-archive", shadowOf(main).getNextStartedActivity().getType());
    }
}

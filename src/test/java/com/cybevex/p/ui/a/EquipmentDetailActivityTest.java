package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.app.ui.adapter.FragmentListPagerAdapter;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.p.ui.fragment.DefectBaseInfoFragment;
import com.cybevex.p.ui.fragment.DefectFixHistoryFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EquipmentDetailActivityTest extends BaseAppTest {

    /** The detail screen of the first row of the quick report's tab, at the nearest place. */
    private EquipmentDetailActivity firstRow(int tab) {
        DefectSubmitActivity submit = open(DefectSubmitActivity.class, new Intent(login(), DefectSubmitActivity.class));
        DefectSubmitActivityTest.fix(this, 119.6521, 29.0832);
        if (tab == 1) submit.findViewById(R.id.tv_submit_ss).performClick();
        waitUntil("the rows", () -> !DefectSubmitActivityTest.names(submit, tab).isEmpty());
        DefectSubmitActivityTest.rows(submit, tab).getChildAt(0).performClick();
        return next(submit, EquipmentDetailActivity.class);
    }

    private static void tip(Activity activity, int id) {
        activity.findViewById(id).findViewById(R.id.rlayout_tip_parent).performClick();
    }

    /** Opens the type selector, opens the first type and confirms the degree at the row given (the type is row 0). */
    private DefectSelectorActivity chooseDegree(EquipmentDetailActivity detail, int row) {
        tip(detail, R.id.dt_defect_type);
        DefectSelectorActivity selector = next(detail, DefectSelectorActivity.class);
        RecyclerView types = selector.findViewById(R.id.asyncexpandablelist);
        waitUntil("the types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 1);
        DefectSubmitActivityTest.laidOut(types).getChildAt(0).performClick();
        waitUntil("the degrees", () -> types.getAdapter().getItemCount() > 1);
        DefectSubmitActivityTest.laidOut(types).getChildAt(row).performClick();
        shadowOf(selector).clickMenuItem(R.id.ok_menu);
        shadowOf(detail).receiveResult(new Intent(detail, DefectSelectorActivity.class), Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        return selector;
    }

    private void choose(EquipmentDetailActivity detail, int tip, int item) {
        tip(detail, tip);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static void jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the add button and the photo sheet's item (0 camera, 1 gallery), and returns what that started. */
    private static Intent photoSource(EquipmentDetailActivity detail, int item) {
        detail.findViewById(R.id.iv_takephoto).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(item).performClick();
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Adds a photo from the gallery, as many times as asked. */
    private void addPhoto(EquipmentDetailActivity detail, int times) throws Exception {
        File photo = new File(app.getExternalFilesDir(null), "lamp.jpg");
        jpeg(photo);
        Intent gallery = photoSource(detail, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        ClipData chosen = ClipData.newRawUri("photos", Uri.fromFile(photo));
        for (int i = 1; i < times; i++) chosen.addItem(new ClipData.Item(Uri.fromFile(photo)));
        Intent result = new Intent();
        result.setClipData(chosen);
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, result);
    }

    @Test
    public void reportsADefectWithTypeDegreeSourceCauseAndPhoto() throws Exception {
        EquipmentDetailActivity detail = firstRow(0);
        assertEquals("人民路1号路灯", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        DefectSelectorActivity selector = chooseDegree(detail, 2);
        assertTrue(selector.isFinishing());
        assertEquals("影响夜间通行，24小时内修复", ((EditText) detail.findViewById(R.id.et_desc)).getText().toString());
        choose(detail, R.id.dt_defect_resous, 2);
        choose(detail, R.id.dt_defect_reason, 1);
        addPhoto(detail, 1);

        shadowOf(detail).clickMenuItem(R.id.report_menu);
        waitUntil("the report sent", () -> "上报图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        JsonObject history = serverAnswer("get-equipment-repair-histories", "{\"equipmentId\":3001,\"start\":0,\"end\":20}");
        long id = history.getAsJsonArray("list").get(0).getAsJsonObject().get("defectId").getAsLong();
        JsonObject defect = serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"defectId\":" + id + "}");
        assertEquals("人民路1号路灯", defect.get("bodyName").getAsString());
        assertEquals("灯具损坏 严重", defect.get("typeName").getAsString() + " " + defect.get("degreeName").getAsString());
        assertEquals("监控中心 天气", defect.get("sourceType").getAsString() + " " + defect.get("reasonName").getAsString());
        assertEquals(1, defect.getAsJsonArray("photos").size());
    }

    @Test
    public void typeShowsItsSamplePhotos() {
        EquipmentDetailActivity detail = firstRow(0);
        tip(detail, R.id.dt_defect_type);
        DefectSelectorActivity selector = next(detail, DefectSelectorActivity.class);
        RecyclerView types = selector.findViewById(R.id.asyncexpandablelist);
        waitUntil("the types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() == 1);
        DefectSubmitActivityTest.laidOut(types).getChildAt(0).findViewById(R.id.iv_sample_pic).performClick();
        waitUntil("the photos", () -> shadowOf(selector).peekNextStartedActivity() != null);
        PhotoListActivity photos = next(selector, PhotoListActivity.class);
        assertEquals(2, ((RecyclerView) photos.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void formRefusesAReportWithoutTypeAndATenthPhoto() throws Exception {
        EquipmentDetailActivity detail = firstRow(0);
        shadowOf(detail).clickMenuItem(R.id.report_menu);
        assertEquals(detail.getString(R.string.select_defect_type_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        photoSource(detail, 1);
        assertEquals(detail.getString(R.string.device_sdcard_not_error), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        addPhoto(detail, 9);
        Dialog sheet = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.iv_takephoto).performClick();
        assertEquals("不能添加超过9张图片！", ShadowToast.getTextOfLatestToast());
        assertSame(sheet, ShadowDialog.getLatestDialog());
        assertEquals(1, serverAnswer("get-equipment-repair-histories", "{\"equipmentId\":3001,\"start\":0,\"end\":20}").getAsJsonArray("list").size());
    }

    @Test
    public void reportThatCannotBeSentIsKeptWithItsAccidentAndCameraPhoto() throws Exception {
        EquipmentDetailActivity detail = firstRow(0);
        chooseDegree(detail, 1);
        choose(detail, R.id.dt_defect_resous, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NearAccidentActivity accidents = next(detail, NearAccidentActivity.class);
        waitUntil("the accidents", () -> accidents.xListView.getAdapter().getCount() > 2);
        accidents.xListView.performItemClick(null, 1, 0);
        shadowOf(detail).receiveResult(new Intent(detail, NearAccidentActivity.class), Activity.RESULT_OK, shadowOf(accidents).getResultIntent());
        Intent camera = photoSource(detail, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        jpeg(photo);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);

        server.stop();
        shadowOf(detail).clickMenuItem(R.id.report_menu);
        waitUntil("the report kept", detail::isFinishing);
        List<LocalDefectRecord> records = DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().loadAll();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getType());
        assertTrue(records.get(0).getContent().contains("\"accidentId\":1101"));
        List<LocalDefectRecordImg> images = DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().loadAll();
        assertEquals(photo.getPath(), images.get(0).getImgPaths());

        // A second report, on a new screen, is kept as its own record.
        EquipmentDetailActivity again = open(EquipmentDetailActivity.class, detail.getIntent());
        chooseDegree(again, 2);
        shadowOf(again).clickMenuItem(R.id.report_menu);
        waitUntil("the second report kept", again::isFinishing);
        assertEquals(2, DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().count());
    }

    /** The page that the tab shows, after a tap on it. */
    private static Fragment page(EquipmentDetailActivity detail, int tab) {
        detail.findViewById(tab).performClick();
        ViewPager pager = detail.findViewById(R.id.vp_defect_submit);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentListPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The texts of a list's rows, each row's text views joined. */
    private static List<String> texts(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            collect(row, text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }

    @Test
    public void infoTabShowsTheFacilityFromTheLocalDatabase() {
        EquipmentDetailActivity detail = firstRow(1);
        Fragment info = page(detail, R.id.tv_equipment_information);
        assertTrue(info instanceof DefectBaseInfoFragment);
        ListView list = info.getView().findViewById(R.id.lv_information);
        waitUntil("the facts", () -> list.getAdapter().getCount() > 2);
        List<String> facts = texts(list);
        assertEquals("设备编码：HL-0001", facts.get(0));
        assertEquals("所在位置：人民路与八一街交叉口", facts.get(2));
        assertEquals("负责人：王五", facts.get(3));
        assertEquals("设备分类：护栏", facts.get(facts.size() - 1));
    }

    @Test
    public void historyTabSaysWhenTheServerCannotBeReached() throws Exception {
        EquipmentDetailActivity detail = firstRow(0);
        server.stop();
        ListView list = page(detail, R.id.tv_maintenance_history).getView().findViewById(R.id.lv_fix_history);
        waitUntil("the message", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, texts(list).size());
    }

    @Test
    public void historyTabListsTheServersRepairsAndARowOpensItsDetail() {
        EquipmentDetailActivity detail = firstRow(0);
        Fragment history = page(detail, R.id.tv_maintenance_history);
        assertTrue(history instanceof DefectFixHistoryFragment);
        ListView list = history.getView().findViewById(R.id.lv_fix_history);
        waitUntil("the repairs", () -> list.getAdapter().getCount() > 2);
        assertEquals(1, texts(list).size());
        assertTrue(texts(list).get(0).startsWith("QX-8001灯罩破裂，夜间不亮"));
        list.getAdapter().getView(1, null, list).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(DefectLibraryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8001L, ((DefectLibraray) opened.getSerializableExtra(DefectLibraryAdapter.DEFECT_EXTRA_KEY)).getDefectId());
    }
}

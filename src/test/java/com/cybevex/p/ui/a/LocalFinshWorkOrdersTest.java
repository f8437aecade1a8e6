package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.db.greendao.facade.LocalDefectRecordFacade;
import com.cybevex.db.greendao.facade.LocalDefectRecordImgFacade;
import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.net.request.Request;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class LocalFinshWorkOrdersTest extends BaseAppTest {

    /** Keeps a record for upload as the work-order screens do when the server can't be reached. */
    private void keep(int type, int workStatus, long workOrderId, String uuid, Object... param) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", 20566L);
        map.put("userId", 101L);
        if (workOrderId > 0) map.put("workOrderId", workOrderId);
        for (int i = 0; i < param.length; i += 2) map.put((String) param[i], param[i + 1]);
        LocalDefectRecord record = new LocalDefectRecord();
        record.setUserId(101L);
        record.setType(type);
        record.setUuid(uuid);
        record.setWorkStatus(workStatus);
        record.setWorkOrderId(workOrderId);
        record.setContent(Request.instance(app).build(map));
        record.setStartTime(System.currentTimeMillis());
        boolean[] saved = {false};
        new LocalDefectRecordFacade(app).save(record, new ValueSubscriber<LocalDefectRecord>() {
            @Override
            public void handleValue(LocalDefectRecord value) {
                saved[0] = true;
            }
        });
        waitUntil("the record kept", () -> saved[0]);
    }

    private void keepPhoto(int type, long workOrderId, String uuid) throws Exception {
        File file = new File(app.getExternalFilesDir(null), uuid + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalDefectRecordImg img = new LocalDefectRecordImg();
        img.setUserId(101L);
        img.setType(type);
        img.setUuid(uuid);
        img.setWorkOrderId(workOrderId);
        img.setImgPaths(file.getAbsolutePath());
        boolean[] saved = {false};
        new LocalDefectRecordImgFacade(app).save(img, new ValueSubscriber<LocalDefectRecordImg>() {
            @Override
            public void handleValue(LocalDefectRecordImg value) {
                saved[0] = true;
            }
        });
        waitUntil("the photo kept", () -> saved[0]);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount();
    }

    /** Presses the upload button of the list's first row and confirms. */
    private static void uploadFirst(ListView list) {
        shadowOf(list).populateItems();
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.btn_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void uploadAll(ListView list) {
        for (int left = rows(list); left > 0; left--) {
            int before = left;
            uploadFirst(list);
            waitUntil("the upload", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && rows(list) == before - 1);
        }
    }

    @Test
    public void keptRecordsUploadedByTypeAndRemoved() throws Exception {
        login();
        keep(2, 0, 6001, "plan-start", "startTime", System.currentTimeMillis());
        keep(2, 1, 6001, "plan-finish", "content", "人民路路灯全部巡查", "finishedWorkload", 12, "finish", true);
        keepPhoto(2, 6001, "plan-finish");
        keep(3, 0, 5001, "inspection-start", "startLocationId", 501);
        keep(4, 1, 7001, "defect-finish", "content", "更换护栏", "repair", true);
        keep(1, 0, 0, "report", "bodyId", 3002, "locationId", 501, "typeId", 801, "degreeId", 901,
                "description", "灯杆倾斜", "sourceId", 1, "reasonId", 2, "lon", 119.6522, "lat", 29.0832);
        keepPhoto(1, 0, "report");

        LocalFinshWorkOrdersActivity screen = open(LocalFinshWorkOrdersActivity.class, new Intent(app, LocalFinshWorkOrdersActivity.class));
        ListView plans = screen.findViewById(R.id.lv_plan), inspections = screen.findViewById(R.id.lv_inspection),
                defects = screen.findViewById(R.id.lv_defect), reports = screen.findViewById(R.id.lv_report);
        waitUntil("the kept records", () -> rows(plans) == 2);
        assertEquals(1, rows(inspections));
        assertEquals(1, rows(defects));
        assertEquals(1, rows(reports));
        shadowOf(plans).populateItems();
        assertTrue(((TextView) plans.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().startsWith("开始："));
        assertTrue(((TextView) plans.getChildAt(1).findViewById(R.id.tv_time)).getText().toString().startsWith("结束："));

        uploadAll(plans);
        uploadAll(inspections);
        uploadAll(defects);
        uploadAll(reports);
        waitUntil("the photos sent and the records gone", () -> DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().count() == 0
                && DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().count() == 0);

        JsonObject plan = serverAnswer("get-plan-detail", "{\"woPlanId\":6001}");
        assertEquals(3, plan.get("status").getAsInt());
        assertEquals(12, plan.get("quantities").getAsDouble(), 0);
        assertEquals(1, plan.getAsJsonArray("photos").size());
        assertEquals(2, serverAnswer("get-inspection-detail", "{\"woInspectionId\":5001}").get("status").getAsInt());
        JsonObject defect = serverAnswer("get-defect-detail", "{\"woDefectId\":7001}");
        assertEquals(3, defect.get("status").getAsInt());
        assertTrue(defect.get("repaired").getAsBoolean());
        JsonObject reported = serverAnswer("get-defect-library-list", "{\"groupId\":20566,\"keywords\":\"灯杆倾斜\"}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("人民路2号路灯", reported.get("bodyName").getAsString());
        assertEquals(1, reported.getAsJsonArray("photos").size());
    }

    @Test
    public void failedOrOfflineUploadKeepsTheRecord() throws Exception {
        login();
        keep(4, 0, 7001, "defect-start", "startTime", System.currentTimeMillis());
        LocalFinshWorkOrdersActivity screen = open(LocalFinshWorkOrdersActivity.class, new Intent(app, LocalFinshWorkOrdersActivity.class));
        ListView defects = screen.findViewById(R.id.lv_defect);
        waitUntil("the kept record", () -> rows(defects) == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_plan).getVisibility());

        server.stop();
        uploadFirst(defects);
        waitUntil("the failure", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        uploadFirst(defects);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无网络", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertEquals(1, rows(defects));
        assertEquals(1, DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().count());
    }
}

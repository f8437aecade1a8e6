package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.ui.service.PositionService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlanTest extends WorkOrderTest {

    private int localStatus(long workOrderId) {
        for (OffLineLocalPlanData plan : DatabaseHolder.getDaoSession(app).getOffLineLocalPlanDataDao().loadAll())
            if (plan.getWorkOrderId() == workOrderId) return plan.getStatus();
        return -1;
    }

    private List<LocalDefectRecord> records() {
        return DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().loadAll();
    }

    private PlanDetailAct openFromList(PlanActivity plans) {
        row(plans.findViewById(R.id.lv_gd), 1).performClick();
        PlanDetailAct detail = next(plans, PlanDetailAct.class);
        waitUntil("the plan's detail", () -> detail.findViewById(R.id.plan_ScrollView_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** zhangsan's plan 6001, started before he logs in, opened from the running tab. */
    private PlanDetailAct runningPlan() throws Exception {
        serverAnswer("add-work-order-start", "{\"groupId\":20566,\"userId\":101,\"workOrderId\":6001}");
        login();
        return openFromList(open(PlanActivity.class, new Intent(app, PlanActivity.class).putExtra("action", "show_ongoing_list")));
    }

    @Test
    public void listShowsCachedPlansThenFinishedOnesPagedFromTheServer() throws Exception {
        login();
        PlanActivity plans = open(PlanActivity.class, new Intent(app, PlanActivity.class));
        ListView list = plans.findViewById(R.id.lv_gd);
        assertEquals("JHGD-6001", text(row(list, 1), R.id.tv_plan_work_code));
        assertEquals(3, list.getAdapter().getCount());

        plans.findViewById(R.id.flay_menu_finish).performClick();
        waitUntil("finished plans", () -> "JHGD-6003".equals(text(row(list, 1), R.id.tv_plan_work_code)));
        ViewGroup footer = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.getChildAt(0).performClick();
        waitUntil("the end of the pages", () -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getCount());

        PlanDetailAct detail = openFromList(plans);
        assertEquals("完成人民路段路灯巡查", text(detail.findViewById(android.R.id.content), R.id.tv_plan_commit_content));
        assertEquals("30.0", text(detail.findViewById(android.R.id.content), R.id.tv_plan_commit_workload));
        assertEquals("张三,李四", text(detail.findViewById(android.R.id.content), R.id.tv_plan_commit_users));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recy_plan_photos)).getAdapter().getItemCount());

        plans.findViewById(R.id.flay_menu_nofinish).performClick(); // a local tab after paging replaces the list
        waitUntil("the cached plans again", () -> "JHGD-6001".equals(text(row(list, 1), R.id.tv_plan_work_code)));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void batchStartMarksTheChosenPlansStartedAndStartsTracking() throws Exception {
        login();
        PlanActivity plans = open(PlanActivity.class, new Intent(app, PlanActivity.class));
        ListView list = plans.findViewById(R.id.lv_gd);
        row(list, 1);
        plans.findViewById(R.id.iv_group).performClick();
        row(list, 1).performClick();
        assertEquals("1", text(plans.findViewById(android.R.id.content), R.id.tv_for_msg));
        plans.findViewById(R.id.iv_bat_exec).performClick();

        waitUntil("tracking", () -> started(PositionService.class));
        waitUntil("the plan started here", () -> localStatus(6001) == 2);
        JsonObject plan = serverAnswer("get-plan-detail", "{\"woPlanId\":6001}");
        assertEquals(2, plan.get("status").getAsInt());
        assertEquals("张三", plan.get("executorName").getAsString());
        assertTrue(records().isEmpty());
    }

    @Test
    public void batchStartNeedsAChoiceAndOfflineKeepsARecordOfType2() throws Exception {
        login();
        PlanActivity plans = open(PlanActivity.class, new Intent(app, PlanActivity.class));
        ListView list = plans.findViewById(R.id.lv_gd);
        row(list, 1);
        plans.findViewById(R.id.iv_group).performClick();
        plans.findViewById(R.id.iv_bat_exec).performClick();
        assertEquals("请选择要执行的工单", ShadowToast.getTextOfLatestToast());

        row(list, 1).performClick();
        server.stop();
        plans.findViewById(R.id.iv_bat_exec).performClick();
        waitUntil("the record kept", () -> records().size() == 1);
        LocalDefectRecord record = records().get(0);
        assertEquals(2, record.getType());
        assertEquals(6001, record.getWorkOrderId());
        assertEquals(0, record.getWorkStatus());
        assertTrue(record.getContent().contains("\"workOrderId\":\"6001\""));
        waitUntil("tracking", () -> started(PositionService.class));
        assertEquals(2, localStatus(6001));
    }

    @Test
    public void detailFromTheCacheStartsOnePlan() throws Exception {
        login();
        PlanDetailAct detail = openFromList(open(PlanActivity.class, new Intent(app, PlanActivity.class)));
        assertNotNull(withText(detail.findViewById(R.id.layout_baseinfo), "JH-2024-001"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_plan_commit).getVisibility());

        detail.findViewById(R.id.btn_start).performClick();
        waitUntil("the page closed", detail::isFinishing);
        assertTrue(started(PositionService.class));
        assertEquals(2, serverAnswer("get-plan-detail", "{\"woPlanId\":6001}").get("status").getAsInt());
        waitUntil("the plan started here", () -> localStatus(6001) == 2);
    }

    @Test
    public void offlineStartKeepsARecordAndMarksThePlanStarted() throws Exception {
        login();
        server.stop();
        PlanDetailAct detail = openFromList(open(PlanActivity.class, new Intent(app, PlanActivity.class)));
        assertNotNull(withText(detail.findViewById(R.id.layout_baseinfo), "路灯月度巡查"));

        detail.findViewById(R.id.btn_start).performClick();
        waitUntil("the page closed", detail::isFinishing);
        LocalDefectRecord record = records().get(0);
        assertEquals(2, record.getType());
        assertEquals(6001, record.getWorkOrderId());
        assertEquals(0, record.getWorkStatus());
        waitUntil("the plan started here", () -> localStatus(6001) == 2);
        assertTrue(started(PositionService.class));
    }

    @Test
    public void submitSendsResultParticipantsAndPhotos() throws Exception {
        PlanDetailAct detail = runningPlan();
        chooseParticipant(detail, R.id.tv_plan_participant, "李四");
        ((EditText) detail.findViewById(R.id.et_plan_work)).setText("12.5");
        ((EditText) detail.findViewById(R.id.et_plan_work_content)).setText("巡查完毕");
        pickPhoto(detail, "done.jpg");

        detail.findViewById(R.id.btn_plan_commit).performClick();
        confirm();
        waitUntil("the submit", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject plan = serverAnswer("get-plan-detail", "{\"woPlanId\":6001}");
        assertEquals(3, plan.get("status").getAsInt());
        assertEquals(12.5, plan.get("quantities").getAsDouble(), 0);
        assertEquals("巡查完毕", plan.get("detail").getAsString());
        assertEquals("李四", plan.get("participantNames").getAsString());
        assertEquals(1, plan.getAsJsonArray("photos").size());
        waitUntil("the plan finished here", () -> localStatus(6001) == 3);
        waitUntil("the summary", () -> detail.findViewById(R.id.llay_plan_commit_content).getVisibility() == View.VISIBLE);
        assertTrue(records().isEmpty());
    }

    @Test
    public void offlineSubmitKeepsTheResultAndItsPhotosLocally() throws Exception {
        PlanDetailAct detail = runningPlan();
        ((RadioButton) detail.findViewById(R.id.rbtn_plan_submit_false)).setChecked(true);
        ((EditText) detail.findViewById(R.id.et_plan_submit_reason)).setText("暴雨停工");
        pickPhoto(detail, "rain.jpg");
        server.stop();

        detail.findViewById(R.id.btn_plan_commit).performClick();
        confirm();
        waitUntil("the page closed", detail::isFinishing);
        assertTrue(toasted("数据已保存"));
        LocalDefectRecord record = records().get(0);
        assertEquals(1, record.getWorkStatus());
        assertTrue(record.getContent().contains("\"reason\":\"暴雨停工\""));
        assertTrue(record.getContent().contains("\"finish\":false"));
        waitUntil("the photo kept", () -> DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().count() == 1);
        LocalDefectRecordImg photos = DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().loadAll().get(0);
        assertEquals(6001, photos.getWorkOrderId());
        assertTrue(photos.getImgPaths().endsWith("rain.jpg"));
        waitUntil("the plan finished here", () -> localStatus(6001) == 3);
    }

    @Test
    public void submitRefusesAMissingReasonAndAMalformedWorkload() throws Exception {
        PlanDetailAct detail = runningPlan();
        ((RadioButton) detail.findViewById(R.id.rbtn_plan_submit_false)).setChecked(true);
        detail.findViewById(R.id.btn_plan_commit).performClick();
        assertEquals("请填写未正常提交原因！", ShadowToast.getTextOfLatestToast());

        ((RadioButton) detail.findViewById(R.id.rbtn_plan_submit_true)).setChecked(true);
        ((EditText) detail.findViewById(R.id.et_plan_work)).setText("1.2.3");
        Thread.sleep(550);
        detail.findViewById(R.id.btn_plan_commit).performClick();
        assertEquals("请输入正确的本次完成工程量！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverAnswer("get-plan-detail", "{\"woPlanId\":6001}").get("status").getAsInt());
    }

    @Test
    public void photosTakenOrPickedAreViewedAndDeleted() throws Exception {
        PlanDetailAct detail = runningPlan();
        ViewGroup grid = detail.findViewById(R.id.flay_plan_add_photos);
        detail.findViewById(R.id.iv_takephoto).performClick();
        choose(detail.getString(R.string.open_camera_text_hint));
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        Thread.sleep(550);
        pickPhoto(detail, "picked.jpg");
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent shown = shadowOf(detail).getNextStartedActivityForResult().intent;
        PhotoViewerActivity viewer = open(PhotoViewerActivity.class, shown);
        assertEquals("1 / 2", text(viewer.findViewById(android.R.id.content), R.id.title_text));
        viewer.findViewById(R.id.btn_delete).performClick();
        assertEquals("1 / 1", text(viewer.findViewById(android.R.id.content), R.id.title_text));
        Intent result = shadowOf(viewer).getResultIntent();
        assertTrue(result.getStringArrayListExtra("intent_result_photo_list").get(0).endsWith("picked.jpg"));
        shadowOf(detail).receiveResult(shown, shadowOf(viewer).getResultCode(), result);
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void viewerRefusesToDeleteAPhotoTheServerDoesNotHold() throws Exception {
        login();
        String images = System.getProperty("cybevex.baseUrl") + "/images/";
        ArrayList<ImgData> photos = new ArrayList<>();
        photos.add(new ImgData(9004, images + 9004, images + "9004?thumbnail=true"));
        photos.add(new ImgData(9003, images + 9003, images + "9003?thumbnail=true"));
        PhotoViewerActivity viewer = open(PhotoViewerActivity.class, new Intent(app, PhotoViewerActivity.class)
                .putExtra("intent_is_edit_photo", true).putExtra("intent_is_AppImgData_Object", true)
                .putExtra("intent_work_order_id", 6003L).putParcelableArrayListExtra("intent_photo_list", photos));
        viewer.findViewById(R.id.btn_delete).performClick();
        waitUntil("the refusal", () -> "图片不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 / 2", text(viewer.findViewById(android.R.id.content), R.id.title_text));
    }
}

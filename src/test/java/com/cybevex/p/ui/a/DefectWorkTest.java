package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.LocalDefectRecord;
import com.cybevex.db.greendao.model.LocalDefectRecordImg;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.R;
import com.cybevex.p.ui.service.PositionService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DefectWorkTest extends WorkOrderTest {

    private int localStatus(long workOrderId) {
        for (OffLineLocalDefectData order : DatabaseHolder.getDaoSession(app).getOffLineLocalDefectDataDao().loadAll())
            if (order.getWorkOrderId() == workOrderId) return order.getStatus();
        return -1;
    }

    private List<LocalDefectRecord> records() {
        return DatabaseHolder.getDaoSession(app).getLocalDefectRecordDao().loadAll();
    }

    private DefectDetailAct openFromList(DefectActivity orders) {
        row(orders.findViewById(R.id.lv_gd), 1).performClick();
        DefectDetailAct detail = next(orders, DefectDetailAct.class);
        waitUntil("the order's detail", () -> detail.findViewById(R.id.defect_ScrollView_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** zhangsan's repair order 7001, started before he logs in, opened from the running tab. */
    private DefectDetailAct runningOrder() throws Exception {
        serverAnswer("add-work-order-start", "{\"groupId\":20566,\"userId\":101,\"workOrderId\":7001}");
        login();
        return openFromList(open(DefectActivity.class, new Intent(app, DefectActivity.class).putExtra("action", "show_ongoing_list")));
    }

    @Test
    public void listShowsCachedOrdersThenFinishedOnesFromTheServer() throws Exception {
        login();
        DefectActivity orders = open(DefectActivity.class, new Intent(app, DefectActivity.class));
        ListView list = orders.findViewById(R.id.lv_gd);
        assertEquals("QXGD-7001", text(row(list, 1), R.id.tv_defect_work_code));
        assertEquals(3, list.getAdapter().getCount());

        orders.findViewById(R.id.flay_menu_finish).performClick();
        waitUntil("finished orders", () -> "QXGD-7003".equals(text(row(list, 1), R.id.tv_defect_work_code)));
        DefectDetailAct detail = openFromList(orders);
        assertEquals("更换灯具并通电测试", text(detail.findViewById(android.R.id.content), R.id.tv_defect_conmmit_content));
        assertEquals("已修复", text(detail.findViewById(android.R.id.content), R.id.tv_defect_conmmit_repair));

        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        waitUntil("the end of the pages", () -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        orders.findViewById(R.id.flay_menu_nofinish).performClick(); // a local tab after paging replaces the list
        waitUntil("the cached orders again", () -> "QXGD-7001".equals(text(row(list, 1), R.id.tv_defect_work_code)));
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void batchStartMarksTheChosenOrdersStartedAndStartsTracking() throws Exception {
        login();
        DefectActivity orders = open(DefectActivity.class, new Intent(app, DefectActivity.class));
        ListView list = orders.findViewById(R.id.lv_gd);
        row(list, 1);
        orders.findViewById(R.id.iv_group).performClick();
        row(list, 1).performClick();
        orders.findViewById(R.id.iv_bat_exec).performClick();

        waitUntil("tracking", () -> started(PositionService.class));
        waitUntil("the order started here", () -> localStatus(7001) == 2);
        assertEquals(2, serverAnswer("get-defect-detail", "{\"woDefectId\":7001}").get("status").getAsInt());
        assertEquals(4, serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"userId\":101,\"defectId\":8002}").get("status").getAsInt());
        assertTrue(records().isEmpty());
    }

    @Test
    public void offlineBatchStartKeepsOneType4RecordPerChosenOrder() throws Exception {
        serverAnswer("add-pre-work-order", "{\"groupId\":20566,\"userId\":101,\"defectId\":8001,\"teamId\":201,\"executorId\":101}");
        login();
        DefectActivity orders = open(DefectActivity.class, new Intent(app, DefectActivity.class));
        ListView list = orders.findViewById(R.id.lv_gd);
        row(list, 2);
        orders.findViewById(R.id.iv_group).performClick();
        row(list, 1).performClick();
        row(list, 2).performClick();
        server.stop();
        orders.findViewById(R.id.iv_bat_exec).performClick();

        waitUntil("the records kept", () -> records().size() == 2);
        for (LocalDefectRecord record : records()) {
            assertEquals(4, record.getType());
            assertEquals(0, record.getWorkStatus());
            JsonObject param = new JsonParser().parse(record.getContent()).getAsJsonObject().getAsJsonObject("param");
            assertEquals(param.get("workOrderId").getAsLong(), record.getWorkOrderId());
            waitUntil("the order started here", () -> localStatus(record.getWorkOrderId()) == 2);
        }
        assertFalse(records().get(0).getWorkOrderId() == records().get(1).getWorkOrderId());
        waitUntil("tracking", () -> started(PositionService.class));
    }

    @Test
    public void detailFromTheCacheStartsTheRepair() throws Exception {
        login();
        DefectDetailAct detail = openFromList(open(DefectActivity.class, new Intent(app, DefectActivity.class)));
        assertNotNull(withText(detail.findViewById(R.id.layout_baseinfo), "QX-8002"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_defect_commit).getVisibility());

        detail.findViewById(R.id.btn_start).performClick();
        waitUntil("the page closed", detail::isFinishing);
        assertTrue(started(PositionService.class));
        assertEquals(2, serverAnswer("get-defect-detail", "{\"woDefectId\":7001}").get("status").getAsInt());
        waitUntil("the order started here", () -> localStatus(7001) == 2);
    }

    @Test
    public void submitSendsTheRepairResultWithPhotos() throws Exception {
        DefectDetailAct detail = runningOrder();
        chooseParticipant(detail, R.id.tv_defect_participant, "李四");
        ((EditText) detail.findViewById(R.id.et_defect_work_content)).setText("更换护栏");
        pickPhoto(detail, "fixed.jpg");

        detail.findViewById(R.id.btn_defect_commit).performClick();
        confirm();
        waitUntil("the submit", () -> "工单提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = serverAnswer("get-defect-detail", "{\"woDefectId\":7001}");
        assertEquals(3, order.get("status").getAsInt());
        assertTrue(order.get("repaired").getAsBoolean());
        assertEquals("更换护栏", order.get("detail").getAsString());
        assertEquals("李四", order.get("participantNames").getAsString());
        assertEquals(1, order.getAsJsonArray("photos").size());
        waitUntil("the order finished here", () -> localStatus(7001) == 3);
        waitUntil("the summary", () -> detail.findViewById(R.id.llay_defect_commit_info).getVisibility() == View.VISIBLE);
        waitUntil("the defect track ended", () -> PrefsUtil.getBoolean(app, "workorder_defect_end_track"));
    }

    @Test
    public void offlineSubmitKeepsTheResultAndItsPhotosLocally() throws Exception {
        DefectDetailAct detail = runningOrder();
        ((EditText) detail.findViewById(R.id.et_defect_work_content)).setText("更换护栏");
        pickPhoto(detail, "offline.jpg");
        server.stop();

        detail.findViewById(R.id.btn_defect_commit).performClick();
        confirm();
        waitUntil("the page closed", detail::isFinishing);
        assertTrue(toasted("数据已保存"));
        LocalDefectRecord record = records().get(0);
        assertEquals(4, record.getType());
        assertEquals(7001, record.getWorkOrderId());
        assertEquals(1, record.getWorkStatus());
        assertTrue(record.getContent().contains("\"content\":\"更换护栏\""));
        waitUntil("the photo kept", () -> DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().count() == 1);
        LocalDefectRecordImg photos = DatabaseHolder.getDaoSession(app).getLocalDefectRecordImgDao().loadAll().get(0);
        assertTrue(photos.getImgPaths().endsWith("offline.jpg"));
        waitUntil("the order finished here", () -> localStatus(7001) == 3);
    }

    @Test
    public void submitNeedsContentAndAPhotoOrAReasonThatForcesNotRepaired() throws Exception {
        DefectDetailAct detail = runningOrder();
        detail.findViewById(R.id.btn_defect_commit).performClick();
        assertEquals("请填写工作内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_defect_work_content)).setText("更换护栏");
        Thread.sleep(550);
        detail.findViewById(R.id.btn_defect_commit).performClick();
        assertEquals("请拍摄修复后照片！", ShadowToast.getTextOfLatestToast());

        RadioButton repaired = detail.findViewById(R.id.rbtn_defect_reapir_true);
        ((RadioButton) detail.findViewById(R.id.rbtn_defect_submit_false)).setChecked(true);
        assertTrue(((RadioButton) detail.findViewById(R.id.rbtn_defect_repair_false)).isChecked());
        assertFalse(repaired.isEnabled());
        Thread.sleep(550);
        detail.findViewById(R.id.btn_defect_commit).performClick();
        assertEquals("请填写未正常提交原因！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, serverAnswer("get-defect-detail", "{\"woDefectId\":7001}").get("status").getAsInt());
    }
}

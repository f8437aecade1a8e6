package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.p.R;
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.p.model.ImgData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class DefectLibraryDetailActivityTest extends DefectDetailCase {

    @Test
    public void entryShowsItsFactsDelayAndButtonsAndOpensThePhotos() {
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8005");
        assertEquals("QX-8005", value(detail, 0, "缺陷编号："));
        assertEquals("延期申请中", value(detail, 0, "当前状态："));
        assertEquals("井盖缺失，已设置警示", value(detail, 1, "缺陷描述"));
        assertEquals("张三", value(detail, 3, "延期申请人："));
        assertEquals("48小时", value(detail, 3, "延期时长："));
        assertEquals("井盖需定制，厂家供货需两天", value(detail, 3, "具体原因："));

        // A delay waits for review, which zhangsan may not give: the delay button only says so.
        Button delay = detail.findViewById(R.id.btn_delay);
        assertEquals("延期申请中", delay.getText().toString());
        assertEquals(View.VISIBLE, visibility(detail, R.id.btn_build));
        assertEquals(View.GONE, visibility(detail, R.id.btn_to_examine));
        assertEquals(View.GONE, visibility(detail, R.id.btn_todo_confirm));
        delay.performClick();
        assertEquals("延期申请中...请耐心等待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ViewGroup pager = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(0, viewer.getIntExtra("intent_current_position", -1));
        ArrayList<ImgData> photos = viewer.getParcelableArrayListExtra("intent_photo_list");
        assertEquals(1, photos.size());

        openSection(detail, 2);
        Intent list = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(photos.get(0).getImgUrl(), ((ImgData) list.getParcelableArrayListExtra("intent_photo_list").get(0)).getImgUrl());
    }

    @Test
    public void rejectedDelayMayBeAskedAgain() throws Exception {
        serverAnswer("check-delay-application", "{\"groupId\":20566,\"userId\":103,\"delayApplicationId\":8501,\"status\":3,\"approveComment\":\"理由不足\"}");
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8005");
        assertEquals("理由不足", value(detail, 3, "审核意见："));
        Button delay = detail.findViewById(R.id.btn_delay);
        assertEquals("未通过，再次申请", delay.getText().toString());
        delay.performClick();
        assertEquals(8005L, next(detail, DelayActivity.class).getIntent().getLongExtra(DefectLibraryDetailActivity.EXTRA_DEFECT_ID, 0));
    }

    @Test
    public void workOrdersOfAnEntryListAndOpenOne() {
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8002");
        openSection(detail, 4);
        AlreadyBuildWorkActivity built = next(detail, AlreadyBuildWorkActivity.class);
        ListView list = built.findViewById(R.id.xlistview);
        waitUntil("the work orders", () -> list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("QXGD-7001", ((TextView) row.findViewById(R.id.tv_already_code)).getText().toString());
        assertEquals("待执行", ((TextView) row.findViewById(R.id.tv_already_status)).getText().toString());
        row.performClick();
        Intent order = shadowOf(built).getNextStartedActivity();
        assertEquals(DefectDetailAct.class.getName(), order.getComponent().getClassName());
        assertEquals(7001L, ((AppDefectLibraryDetail.AppWorkOrder) order.getParcelableExtra(AlreadyBuildWorkActivity.ORDER_EXTRA_KEY)).getWorkOrderId());
    }
}

package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ToExamineActivityTest extends DefectDetailCase {

    @Test
    public void reviewerApprovesADelayWithAnOpinion() throws Exception {
        DefectLibraryDetailActivity detail = openDetail("wangwu", "ww123456", "QX-8005");
        // wangwu reviews delays but may not ask for one.
        assertEquals(View.VISIBLE, visibility(detail, R.id.btn_to_examine));
        assertEquals(View.GONE, visibility(detail, R.id.btn_delay));
        detail.findViewById(R.id.btn_to_examine).performClick();
        ToExamineActivity examine = next(detail, ToExamineActivity.class);
        assertEquals("张三", ((TextView) examine.findViewById(R.id.tv_delay_person)).getText().toString());
        assertEquals("48小时", ((TextView) examine.findViewById(R.id.tv_delay_time)).getText().toString());
        assertEquals("材料短缺", ((TextView) examine.findViewById(R.id.tv_delay_reaon1)).getText().toString());

        examine.findViewById(R.id.btn_audit).performClick();
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());

        ((EditText) examine.findViewById(R.id.et_audit_opinion)).setText("同意，尽快订货");
        examine.findViewById(R.id.btn_audit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the review", examine::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject entry = serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"userId\":103,\"defectId\":8005}");
        JsonObject review = entry.getAsJsonObject("delayInfo");
        assertEquals(2, review.get("status").getAsInt());
        assertEquals("同意，尽快订货", review.get("approveComment").getAsString());
        assertEquals("王五", review.get("approverName").getAsString());
        assertEquals(review.get("adjustedDeadline").getAsLong(), entry.get("maintenanceDeadline").getAsLong());
    }
}

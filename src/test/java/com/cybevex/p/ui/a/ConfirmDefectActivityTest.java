package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ConfirmDefectActivityTest extends DefectDetailCase {

    @Test
    public void repairedEntryIsAccepted() throws Exception {
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8004");
        // An entry waiting for acceptance offers only the confirmation.
        assertEquals(View.VISIBLE, visibility(detail, R.id.btn_todo_confirm));
        assertEquals(View.GONE, visibility(detail, R.id.btn_delay));
        assertEquals(View.GONE, visibility(detail, R.id.btn_build));
        detail.findViewById(R.id.btn_todo_confirm).performClick();
        ConfirmDefectActivity confirm = next(detail, ConfirmDefectActivity.class);

        confirm.findViewById(R.id.btn_confirm_submit).performClick();
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.et_confirm_content)).setText("灯具已更换，运行正常");
        confirm.findViewById(R.id.btn_confirm_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the confirmation", confirm::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject entry = serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"userId\":101,\"defectId\":8004}");
        assertEquals(6, entry.get("status").getAsInt());
        assertEquals("已修复", entry.get("statusName").getAsString());
    }
}

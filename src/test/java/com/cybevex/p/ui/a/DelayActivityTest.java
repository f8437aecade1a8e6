package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DelayActivityTest extends DefectDetailCase {

    /** The delay form for QX-8002, as zhangsan opens it from the entry, with its reasons loaded. */
    private DelayActivity openForm() {
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8002");
        detail.findViewById(R.id.btn_delay).performClick();
        DelayActivity delay = next(detail, DelayActivity.class);
        waitUntil("the reasons", () -> ((TextView) delay.findViewById(R.id.tv_delay_time1)).getText().length() > 0);
        return delay;
    }

    private void pickFirstReason(DelayActivity delay) {
        delay.findViewById(R.id.tv_delay_reason).performClick();
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        picker.getContentView().findViewById(R.id.tv_pop_chosed_company).performClick();
    }

    @Test
    public void delayIsAskedWithAReasonHoursAndCause() throws Exception {
        DelayActivity delay = openForm();
        assertEquals("延期申请", ((TextView) delay.findViewById(R.id.tv_title)).getText().toString());
        TextView deadline = delay.findViewById(R.id.tv_delay_time1);

        delay.findViewById(R.id.btn_commit_request).performClick();
        assertEquals("延期原因未选择", ShadowToast.getTextOfLatestToast());

        pickFirstReason(delay);
        assertEquals("材料短缺", ((TextView) delay.findViewById(R.id.tv_delay_reason)).getText().toString());
        ((EditText) delay.findViewById(R.id.tv_delay_time2)).setText("30");
        long adjusted = DateUtil.parseDate(deadline.getText().toString(), "yyyy-MM-dd HH:mm").getTime() + 30 * 3600000L;
        assertEquals(DateUtil.formatDate(adjusted, "yyyy-MM-dd HH:mm"), ((TextView) delay.findViewById(R.id.tv_delay_time3)).getText().toString());

        delay.findViewById(R.id.btn_commit_request).performClick();
        assertEquals("请填写具体原因", ShadowToast.getTextOfLatestToast());
        ((EditText) delay.findViewById(R.id.et_commit_content)).setText("护栏需整段更换");
        delay.findViewById(R.id.btn_commit_request).performClick();
        waitUntil("the application", delay::isFinishing);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject entry = serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"userId\":101,\"defectId\":8002}");
        JsonObject asked = entry.getAsJsonObject("delayInfo");
        assertEquals("材料短缺", asked.get("causeType").getAsString());
        assertEquals(30, asked.get("adjustedHours").getAsInt());
        assertEquals("护栏需整段更换", asked.get("cause").getAsString());
        assertEquals(1, asked.get("status").getAsInt());
        assertEquals(2, entry.get("status").getAsInt());
    }

    @Test
    public void serversRefusalIsShownAndTheFormStays() throws Exception {
        DelayActivity delay = openForm();
        // lisi asks first, while zhangsan fills in the form.
        serverAnswer("add-delay-application", "{\"groupId\":20566,\"userId\":102,\"defectId\":8002,\"causeType\":\"天气原因\",\"cause\":\"连续降雨\",\"adjustedHours\":24}");
        pickFirstReason(delay);
        ((EditText) delay.findViewById(R.id.tv_delay_time2)).setText("12");
        ((EditText) delay.findViewById(R.id.et_commit_content)).setText("护栏需整段更换");
        delay.findViewById(R.id.btn_commit_request).performClick();
        waitUntil("the refusal", () -> "该缺陷已有待审核的延期申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(delay.isFinishing());
    }
}

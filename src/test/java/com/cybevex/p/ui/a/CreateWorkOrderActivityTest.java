package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cybevex.net.util.DateUtil;
import com.cybevex.p.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CreateWorkOrderActivityTest extends DefectDetailCase {

    private CreateWorkOrderActivity form;

    /** Taps a field and picks the item at the position in the single-choice dialog that opens. */
    private void choose(int field, int position) {
        if (field != 0) form.findViewById(field).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** Sets the time picker's date and time and confirms it. */
    private void pickTime(Calendar time) {
        form.findViewById(R.id.tv_todo_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((DatePicker) find(picker.getWindow().getDecorView(), DatePicker.class)).getParent();
        ((DatePicker) content.getChildAt(0)).updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) content.getChildAt(1)).setHour(time.get(Calendar.HOUR_OF_DAY));
        ((TimePicker) content.getChildAt(1)).setMinute(time.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void preWorkOrderIsMadeForATeamMemberPlanAndTime() throws Exception {
        DefectLibraryDetailActivity detail = openDetail("zhangsan", "zs123456", "QX-8002");
        detail.findViewById(R.id.btn_build).performClick();
        form = next(detail, CreateWorkOrderActivity.class);
        waitUntil("the teams and plans", () -> form.findViewById(R.id.pb_center).getVisibility() == View.GONE);

        choose(R.id.tv_todo_group, 0);
        assertEquals("路灯维护一班", text(R.id.tv_todo_group));
        waitUntil("the team's members", () -> ShadowDialog.getLatestDialog().isShowing());
        choose(0, 1);
        assertEquals("李四", text(R.id.tv_todo_user));
        choose(R.id.tv_relation_plan, 1);
        assertEquals("护栏清洗", text(R.id.tv_relation_plan));

        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        past.set(Calendar.HOUR_OF_DAY, 0);
        past.set(Calendar.MINUTE, 0);
        pickTime(past);
        assertEquals("工单生成时间不能少于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.tv_todo_time));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 8);
        tomorrow.set(Calendar.MINUTE, 30);
        pickTime(tomorrow);
        assertEquals(DateUtil.formatDate(tomorrow.getTime(), "yyyy-MM-dd HH:mm"), text(R.id.tv_todo_time));

        form.findViewById(R.id.btn_commit_request).performClick();
        waitUntil("the pre-work-order", form::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        JsonArray orders = serverAnswer("get-defect-library-detail", "{\"groupId\":20566,\"userId\":101,\"defectId\":8002}").getAsJsonArray("workOrders");
        assertEquals(2, orders.size());
        JsonObject made = orders.get(0).getAsJsonObject();
        assertEquals("路灯维护一班", made.get("teamName").getAsString());
        assertEquals("李四", made.get("executorName").getAsString());
        assertEquals(DateUtil.formatDate(tomorrow.getTime(), "yyyy-MM-dd HH:mm"), DateUtil.formatDate(made.get("generateTime").getAsLong(), "yyyy-MM-dd HH:mm"));
    }
}

package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.ui.fragment.MainFragemnt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

public class LatelySubmitTest extends BaseAppTest {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void rowsOpenTheirScreens() {
        login();
        LatelySubmitActivity lately = open(LatelySubmitActivity.class, new Intent(app, LatelySubmitActivity.class));
        ListView list = lately.findViewById(R.id.lv_zjtj);
        waitUntil("the submissions", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 6);
        shadowOf(list).populateItems();

        Map<String, String> opened = new TreeMap<>();
        for (int row = 1; row <= 6; row++) {
            String code = ((TextView) list.getChildAt(row).findViewById(R.id.tv_lately_title)).getText().toString();
            list.performItemClick(list.getChildAt(row), row, row);
            Intent intent = shadowOf(lately).getNextStartedActivity();
            LatelyWorkOrderModel.LatelyWork work = (LatelyWorkOrderModel.LatelyWork) intent.getSerializableExtra(MainFragemnt.nearestWorkKey);
            assertEquals(code, work.getOrderCode());
            opened.put(code, intent.getComponent().getShortClassName());
            if (code.equals("QX-8004")) {
                DefectLibraryDetailActivity detail = open(DefectLibraryDetailActivity.class, intent);
                waitUntil("the defect's detail", () -> shows(detail.getWindow().getDecorView(), "灯具频闪"));
            }
        }
        assertEquals("{JHGD-6003=.ui.a.PlanDetailAct, QX-8002=.ui.a.DefectLibraryDetailActivity, QX-8004=.ui.a.DefectLibraryDetailActivity, "
                + "QX-8005=.ui.a.DefectLibraryDetailActivity, QXGD-7003=.ui.a.DefectDetailAct, XJGD-5003=.ui.a.InspectionAct}", opened.toString());
    }

    @Test
    public void moreAfterTheLastPageSaysAllLoaded() {
        login();
        LatelySubmitActivity lately = open(LatelySubmitActivity.class, new Intent(app, LatelySubmitActivity.class));
        ListView list = lately.findViewById(R.id.lv_zjtj);
        waitUntil("the submissions", () -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 6);
        shadowOf(list).populateItems();
        ViewGroup footer = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        footer.getChildAt(0).performClick();
        waitUntil("all loaded", () -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, footer.getChildAt(0).getVisibility());
    }
}

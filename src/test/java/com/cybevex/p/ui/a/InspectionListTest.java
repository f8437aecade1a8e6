package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.InspectionWork;
import com.sysarel.xlistview.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InspectionListTest extends BaseAppTest {

    private InspectionActivity openList() {
        MainActivity main = login();
        GridView menu = main.findViewById(R.id.gridview_of_menu);
        waitUntil("the menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() > 1);
        shadowOf(menu).performItemClick(1);
        return next(main, InspectionActivity.class);
    }

    private static List<String> codes(InspectionActivity list) {
        ListAdapter adapter = ((XListView) list.findViewById(R.id.lv_gd)).getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof InspectionWork) codes.add(((InspectionWork) adapter.getItem(i)).getOrderCode());
        }
        return codes;
    }

    private static void tab(InspectionActivity list, int id, String... expected) throws InterruptedException {
        list.findViewById(id).performClick();
        waitUntil("the tab's orders", () -> list.findViewById(R.id.pb_center).getVisibility() == View.GONE);
        assertEquals(Arrays.asList(expected), codes(list));
    }

    @Test
    public void tabsShowCachedAndServerOrdersAndPaging() throws Exception {
        InspectionActivity list = openList();
        waitUntil("the unfinished orders", () -> !codes(list).isEmpty());
        assertEquals(Arrays.asList("XJGD-5001"), codes(list));

        tab(list, R.id.flay_menu_inspection, "XJGD-5002");
        tab(list, R.id.flay_menu_finish, "XJGD-5003");
        tab(list, R.id.flay_menu_all, "XJGD-5001", "XJGD-5002", "XJGD-5003");

        XListView rows = list.findViewById(R.id.lv_gd);
        ((ViewGroup) rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)).getChildAt(0).performClick(); // the footer
        waitUntil("the end of the list", () -> "已全部加载".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, codes(list).size());

        shadowOf(rows).performItemClick(3); // XJGD-5003, after the header row
        InspectionAct detail = next(list, InspectionAct.class);
        assertEquals("XJGD-5003", ((TextView) detail.findViewById(R.id.tv_workorder_id)).getText().toString());
    }

    @Test
    public void serverErrorKeepsRowsAndOffersRefresh() throws Exception {
        InspectionActivity list = openList();
        waitUntil("the unfinished orders", () -> !codes(list).isEmpty());
        server.stop();
        list.findViewById(R.id.flay_menu_finish).performClick();
        TextView fail = list.findViewById(R.id.tv_load_fail);
        waitUntil("the error", () -> fail.getText().toString().endsWith("，下拉刷新试试！"));
        assertEquals(Arrays.asList("XJGD-5001"), codes(list));
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty_layout).getVisibility());
    }
}

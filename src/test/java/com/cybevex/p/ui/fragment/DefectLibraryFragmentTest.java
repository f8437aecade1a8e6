package com.cybevex.p.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.p.ui.a.DefectLibraryDetailActivity;
import com.cybevex.p.ui.a.DefectSearchActivity;
import com.cybevex.p.ui.a.MainActivity;

import org.junit.Test;

public class DefectLibraryFragmentTest extends BaseAppTest {

    /** Reports a defect on lamp 3001 for zhangsan in group 20566, found the given minutes ago. */
    private void addDefect(String description, int minutesAgo) throws Exception {
        serverAnswer("add-defect", "{\"groupId\":20566,\"userId\":101,\"bodyId\":3001,\"typeId\":801,\"degreeId\":901,\"sourceId\":1,\"reasonId\":3,"
                + "\"description\":\"" + description + "\",\"detectTime\":" + (System.currentTimeMillis() - minutesAgo * 60000L) + "}");
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the library tab; the tab, not the list, takes the focus, as with a finger. */
    private static void tapTab(MainActivity main) {
        main.findViewById(R.id.id_defect).requestFocusFromTouch();
        main.findViewById(R.id.id_defect).performClick();
    }

    private static void pull(ListView list, float y) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, y, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void libraryTabPagesLoadsMoreRefreshesAndOpensAnEntry() throws Exception {
        for (int i = 1; i <= 6; i++) addDefect("路灯不亮" + i, i);
        MainActivity main = login();
        tapTab(main);
        ListView list = main.findViewById(R.id.lv_defect_library);
        // The header row, ten defects of the group's eleven, newest first, and the load-more footer.
        waitUntil("the first page", () -> list.getAdapter().getCount() == 12);
        assertEquals("路灯不亮1", row(list, 1, R.id.tv_qxk_content));

        ((ViewGroup) list.getAdapter().getView(11, null, list)).getChildAt(0).performClick();
        waitUntil("the second page", () -> list.getAdapter().getCount() == 13);
        assertEquals("QX-8004", row(list, 11, R.id.tv_qxk_code));

        addDefect("护栏松动", 0);
        pull(list, 400);
        waitUntil("the refreshed first page", () -> "护栏松动".equals(row(list, 1, R.id.tv_qxk_content)));
        assertEquals(12, list.getAdapter().getCount());

        list.getAdapter().getView(1, null, list).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DefectLibraryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("护栏松动", ((DefectLibraray) detail.getSerializableExtra(DefectLibraryAdapter.DEFECT_EXTRA_KEY)).getDescription());

        main.findViewById(R.id.ib_search).performClick();
        assertEquals(DefectSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshKeepsTheListAndShowsTheMessage() throws Exception {
        MainActivity main = login();
        tapTab(main);
        ListView list = main.findViewById(R.id.lv_defect_library);
        TextView notice = main.findViewById(R.id.tv_load_fail);
        waitUntil("the first page", () -> list.getAdapter().getCount() == 7);
        server.stop();
        pull(list, 400);
        waitUntil("the failure", () -> notice.getText().toString().endsWith("，下拉刷新试试！"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_empty_layout).getVisibility());
        assertEquals(7, list.getAdapter().getCount());
    }
}

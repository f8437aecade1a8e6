package com.cybevex.p.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cybevex.db.greendao.migration.DatabaseHolder;
import com.cybevex.db.greendao.model.DaoSession;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.p.model.PlanWorkModel;
import com.cybevex.p.ui.a.CalcMenuActivity;
import com.cybevex.p.ui.a.DefectActivity;
import com.cybevex.p.ui.a.DefectDetailAct;
import com.cybevex.p.ui.a.DefectSubmitActivity;
import com.cybevex.p.ui.a.GriddingActivity;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.a.InspectionActivity;
import com.cybevex.p.ui.a.LatelySubmitActivity;
import com.cybevex.p.ui.a.LocalFinshWorkOrdersActivity;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.a.PlanActivity;
import com.cybevex.p.ui.a.PlanDetailAct;
import com.cybevex.p.ui.a.RoutePlaningActivity;
import com.cybevex.p.ui.service.PositionService;
import com.cybevex.view.widget.GradationScrollView;

import org.junit.Test;

import java.lang.reflect.Field;

public class HomeTest extends BaseAppTest {

    private MainActivity main;

    private MainActivity home() {
        main = login();
        waitUntil("the running orders", () -> main.findViewById(R.id.lv_inspections).getVisibility() == View.VISIBLE);
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The last PositionService start or stop that the app asked for: true for a start. */
    private Boolean positionServiceRunning() {
        Boolean running = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (PositionService.class.getName().equals(i.getComponent().getClassName())) running = true;
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            if (PositionService.class.getName().equals(i.getComponent().getClassName())) running = false;
        }
        return running;
    }

    /** Pulls the home page down, as the refresh layout reports it. */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        waitUntil("the refresh", () -> !layout.isRefreshing());
    }

    @Test
    public void homeShowsCachedCountsAndRunningOrdersAndTracks() {
        home();
        AdapterView<?> menu = main.findViewById(R.id.gridview_of_menu);
        assertEquals("计划工单", text(row(menu, 0), R.id.tv_for_btn));
        assertEquals("1", text(row(menu, 0), R.id.tv_for_msg));
        assertEquals("2", text(row(menu, 1), R.id.tv_for_msg));
        assertEquals("1", text(row(menu, 2), R.id.tv_for_msg));

        ListView summary = main.findViewById(R.id.lv_current_task);
        assertEquals(1, summary.getAdapter().getCount());
        assertEquals("执行巡检", text(row(summary, 0), R.id.tv_type));
        assertEquals("一共1条", text(row(summary, 0), R.id.tv1));
        ListView inspections = main.findViewById(R.id.lv_inspections);
        assertEquals(1, inspections.getAdapter().getCount());
        assertEquals("XJGD-5002", text(row(inspections, 0), R.id.tv_code));
        assertEquals(View.GONE, main.findViewById(R.id.ll_plans).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lv_defects).getVisibility());
        assertEquals(Boolean.TRUE, positionServiceRunning());

        tap(inspections, 0);
        Intent intent = started();
        assertOpens(InspectionAct.class, intent);
        assertEquals(5002L, ((InspectionWork) intent.getSerializableExtra("inspection_work_order")).getWorkOrderId());
        tap(summary, 0);
        assertOpens(InspectionAct.class, started());
    }

    @Test
    public void refreshShowsOrdersStartedSinceAndOpensOngoingLists() throws Exception {
        home();
        DaoSession db = DatabaseHolder.getDaoSession(app);
        for (OffLineLocalInspactionData i : db.getOffLineLocalInspactionDataDao().loadAll()) {
            i.setStatus(2);
            db.getOffLineLocalInspactionDataDao().update(i);
        }
        for (OffLineLocalPlanData p : db.getOffLineLocalPlanDataDao().loadAll()) {
            p.setStatus(2);
            db.getOffLineLocalPlanDataDao().update(p);
        }
        for (OffLineLocalDefectData d : db.getOffLineLocalDefectDataDao().loadAll()) {
            d.setStatus(2);
            db.getOffLineLocalDefectDataDao().update(d);
        }
        pullToRefresh();

        ListView summary = main.findViewById(R.id.lv_current_task);
        assertEquals(3, summary.getAdapter().getCount());
        assertEquals("执行计划", text(row(summary, 0), R.id.tv_type));
        assertEquals("一共2条", text(row(summary, 1), R.id.tv1));
        assertEquals(2, ((ListView) main.findViewById(R.id.lv_inspections)).getAdapter().getCount());

        tap(summary, 0);
        Intent plan = started();
        assertOpens(PlanDetailAct.class, plan);
        assertEquals(6001L, (long) ((PlanWorkModel.PlanWorks) plan.getSerializableExtra(PlanActivity.EXTRA_PLAN_WORK)).getWorkOrderId());
        tap(summary, 1);
        Intent ongoing = started();
        assertOpens(InspectionActivity.class, ongoing);
        assertEquals("show_ongoing_list", ongoing.getStringExtra("action"));
        tap(summary, 2);
        assertOpens(DefectDetailAct.class, started());

        tap(main.findViewById(R.id.lv_plans), 0);
        assertOpens(PlanDetailAct.class, started());
        tap(main.findViewById(R.id.lv_defects), 0);
        Intent defect = started();
        assertOpens(DefectDetailAct.class, defect);
        assertEquals(7001L, ((DefectWorkModel.DefectWork) defect.getSerializableExtra(DefectActivity.EXTRA_WORK_ORDER)).getWorkOrderId());
    }

    @Test
    public void nothingRunningStopsTracking() throws Exception {
        home();
        assertEquals(Boolean.TRUE, positionServiceRunning());
        DaoSession db = DatabaseHolder.getDaoSession(app);
        for (OffLineLocalInspactionData i : db.getOffLineLocalInspactionDataDao().loadAll()) {
            i.setStatus(3);
            db.getOffLineLocalInspactionDataDao().update(i);
        }
        pullToRefresh();
        assertEquals(Boolean.FALSE, positionServiceRunning());
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_current_task)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.lv_inspections).getVisibility());
        assertEquals(View.GONE, row(main.findViewById(R.id.gridview_of_menu), 1).findViewById(R.id.tv_for_msg).getVisibility());
    }

    @Test
    public void menusOpenTheirScreens() {
        home();
        Class<?>[] first = {PlanActivity.class, InspectionActivity.class, DefectActivity.class};
        AdapterView<?> menu = main.findViewById(R.id.gridview_of_menu);
        for (int i = 0; i < first.length; i++) {
            tap(menu, i);
            assertOpens(first[i], started());
        }
        Class<?>[] second = {GriddingActivity.class, DefectSubmitActivity.class, RoutePlaningActivity.class,
                CalcMenuActivity.class, LocalFinshWorkOrdersActivity.class, LatelySubmitActivity.class};
        AdapterView<?> menus = main.findViewById(R.id.gridview_of_menu_second);
        for (int i = 0; i < second.length; i++) {
            tap(menus, i);
            assertOpens(second[i], started());
        }

        // The function bar over the banner acts only once the page is scrolled past the banner.
        main.findViewById(R.id.iv_f_xunjian).performClick();
        assertNull(started());
        GradationScrollView scroll = main.findViewById(R.id.gradationScrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        main.findViewById(R.id.iv_f_xunjian).performClick();
        assertOpens(InspectionActivity.class, started());
    }

    @Test
    public void groupSwitchFromTitleStoresGroupAndReloads() throws Exception {
        home();
        TextView title = main.findViewById(R.id.title_text);
        assertEquals("城区养护工程", title.getText().toString());
        title.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap((ListView) popup.getContentView(), 1);

        assertFalse(popup.isShowing());
        assertEquals("城北养护工程", title.getText().toString());
        assertEquals(20567L, PrefsUtil.getLong(app, "group_id"));
        assertEquals(Long.valueOf(20567L), UserGroup.getInstance(app).getGroupId());
        waitUntil("home reloaded", () -> main.findViewById(R.id.lv_inspections).getVisibility() == View.GONE);
        assertEquals(0, ((ListView) main.findViewById(R.id.lv_current_task)).getAdapter().getCount());
    }
}

/*
 * Shows one equipment or facility item on three swipeable pages: defect entry, base info and fix
 * history. "intent_option" picks which one. The tab labels, the page listener and the point
 * indicator keep the current page, the highlighted tab and the report menu item in step. initData
 * relies on initWidgets having already filled the tab, pager and indicator fields.
 * onPrepareOptionsMenu inflates the menu once and keeps it for setMenuEnabled. The report item and
 * activity results are forwarded to the entry fragment.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.p.R;
import com.cybevex.app.ui.adapter.FragmentListPagerAdapter;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.DefectBaseInfoFragment;
import com.cybevex.p.ui.fragment.DefectEnterFragment;
import com.cybevex.p.ui.fragment.DefectFixHistoryFragment;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.view.widget.PointView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EquipmentDetailActivity extends BaseActivity<BasePresenter> {

    //缺陷记录
    private TextView tabSubmit;
    //设备基本信息
    private TextView tabEquipment;
    //维修历史
    private TextView tabMaintenance;

    /**
     * The three tabs, the pager and the indicator are all indexed by the same page number, 0 to 2.
     */
    private ViewPager viewPager;
    private PointView pointView;
    private List<TextView> tabViews;
    private ArrayList<Fragment> fragments;

    //跟设备相关的数据
    private Equipment equipment;
    /**
     * Only one of equipment and facility is set, depending on the option; the other stays null and
     * its getter returns null.
     */
    private Facility facility;
    /**
     * Read from the extra under InspectionAct.workOrderIdKey; getLong gives 0 when that key is
     * absent.
     */
    private long requestId=0L;

    private DefectEnterFragment enterFragment;
    /**
     * Kept from onPrepareOptionsMenu; null until the menu is first prepared, and setMenuEnabled
     * does nothing while it is null.
     */
    private Menu menu;

    @Override
    public int getLayoutId() {
        return R.layout.a_equipment_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the shared static BehaviorAgent.enabled flag to false; nothing in this class sets
        // it back.
        BehaviorAgent.enabled = false;
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with them.
        Bundle extras = intent.getExtras();
        // A missing key reads as 0, which falls into the facility branch below.
        int option = extras.getInt("intent_option");
        requestId = extras.getLong(InspectionAct.workOrderIdKey);
        // Coordinates default to 0.0 when not passed and are only forwarded to the entry fragment.
        double gpsLon = extras.getDouble(InspectionAct.gpsLonKey, 0.0);
        double gpsLat = extras.getDouble(InspectionAct.gpsLatKey, 0.0);

        String title = "";
        // For example, option 1 reads an Equipment; 2 or 0 reads a Facility from the same
        // "intent_object" key.
        if (option == 1) {
            equipment = extras.getParcelable("intent_object");
            title = equipment.getName();
        }else{
            facility = extras.getParcelable("intent_object");
            title = facility.getName();
        }

        setTitle(title);

        // List order matches page order, so onPageSelected's position indexes the matching label.
        tabViews = new ArrayList<>();
        tabViews.add(tabSubmit);
        tabViews.add(tabEquipment);
        tabViews.add(tabMaintenance);

        fragments = new ArrayList<>();
        enterFragment = DefectEnterFragment.newInstance(option, requestId,gpsLon,gpsLat);
        DefectBaseInfoFragment baseInfoFragment = DefectBaseInfoFragment.newInstance(option);
        DefectFixHistoryFragment fixHistoryFragment = DefectFixHistoryFragment.newInstance(option);
        // This order fixes the page indexes used by setCurrentItem and onPageSelected: 0 entry, 1
        // base info, 2 fix history, as in tabViews.
        fragments.add(enterFragment);
        fragments.add(baseInfoFragment);
        fragments.add(fixHistoryFragment);

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());


        // throttleFirst handles only the first click in each 200 ms window; only the entry tab
        // shows the report menu.
        com.jakewharton.rxbinding.view.RxView.clicks(tabSubmit)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(0);
                    setMenuEnabled(true);
                });

        com.jakewharton.rxbinding.view.RxView.clicks(tabEquipment)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(1);
                    setMenuEnabled(false);
                });

        com.jakewharton.rxbinding.view.RxView.clicks(tabMaintenance)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    viewPager.setCurrentItem(2);
                    setMenuEnabled(false);
                });
    }

    /**
     * Toggles visibility and enabled state of every item in the kept menu, not only the report
     * item.
     */
    public void setMenuEnabled(boolean enabled) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(enabled);
                menu.getItem(i).setEnabled(enabled);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initWidgets() {
        // These lookups must run before initData, which puts these fields into tabViews and
        // attaches the pager adapter.
        tabSubmit = (TextView) findViewInContent(R.id.tv_defect_submit);
        tabEquipment = (TextView) findViewInContent(R.id.tv_equipment_information);
        tabMaintenance = (TextView) findViewInContent(R.id.tv_maintenance_history);
        viewPager = (ViewPager) findViewInContent(R.id.vp_defect_submit);
        pointView = (PointView) findViewInContent(R.id.point_view);
        // Three points, one per fragment; point 0 starts selected to match the pager's first page.
        pointView.setTabNum(3);
        pointView.setCurrentNum(0);
        pointView.setPointColor(R.color.blue);
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public Facility getFacility() {
        return facility;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the entry fragment first, whatever the request code, and then to
        // the default handling.
        enterFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.report_menu){
            // Submitting from the menu delegates to the entry fragment and consumes the event.
            enterFragment.submit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        this.menu = menu;
        // onPrepareOptionsMenu can run many times for the same menu, so this check stops the
        // report item from being inflated again.
        if (menu.findItem(R.id.report_menu) == null) {
            this.getMenuInflater().inflate(R.menu.report_menu, menu);
        }
        // The menu is shown only while page 0 is current, for example after a rotation or a menu
        // refresh.
        setMenuEnabled(viewPager.getCurrentItem() == 0);
        return super.onPrepareOptionsMenu(menu);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the fractional scroll so the indicator moves smoothly between points during a
            // swipe.
            pointView.setOffset(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            highlightTab(tabViews, position);
            // Covers swipes as well as tab clicks, so the menu state follows the page either way.
            setMenuEnabled(position ==0 ? true : false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}

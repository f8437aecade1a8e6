/*
 * Runs the main screen: a ViewPager of three fragments (main, defect library, personal center)
 * driven by a row of tab buttons. Tab taps move the pager, and the pager's PageChangeListener then
 * recolors the tabs and refreshes the defect library toolbar, so currentTab changes only through
 * selectTab. At startup it also requests location, storage and phone-state permissions on API 23
 * and later, runs an update check and turns BehaviorAgent off. It also asks OfflineTrackPresenter
 * to check offline data, and the answer arrives in onOfflineDataChecked.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.cybevex.p.R;
import com.cybevex.workorder.presenter.OfflineTrackPresenter;
import com.cybevex.app.ui.adapter.FragmentListPagerAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.DefectLibraryFragment;
import com.cybevex.p.ui.fragment.EventFragment;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.fragment.MyCenterFragment;
import com.cybevex.p.ui.view.SimpleView;
import com.cybevex.app.util.AppUpdater;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.view.widget.MyImageButtonDigitText;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<OfflineTrackPresenter> implements SimpleView {
    private ViewPager viewPager;
    private MyImageButtonDigitText mainTab;
    private MyImageButtonDigitText defectTab;
    private MyImageButtonDigitText myTab;
    private MyImageButtonDigitText eventTab;

    private String permissionInfo;
    /**
     * Request code passed to requestPermissions in checkPermissions.
     */
    private final int requestCode = 0x7f;//动态权限申请码
    /**
     * Index of the selected page, 0 to 2. It is set only in selectTab and read by TabClickListener
     * to skip taps on the tab already shown.
     */
    private int currentTab = 0;
    private MainFragemnt mainFragment;
    private DefectLibraryFragment defectLibraryFragment;
    private MyCenterFragment myCenterFragment;
    private EventFragment eventFragment;
    private ArrayList<Fragment> fragments;


    /**
     * Only page 1, the defect library, needs work on selection: its toolbar is rebuilt through
     * initToolbar each time the user lands there.
     */
    private void refreshDefectLibrary(int position) {
        switch (position) {
            case 0:
                break;
            case 1: //故障库
                defectLibraryFragment.initToolbar();
                break;
        }
    }

    /**
     * Queues the permission and returns false only when it is not granted and no rationale should
     * be shown; otherwise it returns true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean collectDeniedPermission(ArrayList<String> needRequestPermissionList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                needRequestPermissionList.add(permission);
                return false;
            }
        }
        return true;
    }

    /**
     * Resets all four tab buttons, then highlights the one for position with its selected icon and
     * blue text. Any position other than 0, 1 or 2 returns right after the reset; for example,
     * position 3 leaves every tab in its normal look.
     */
    private void selectTab(int position) {
        this.currentTab = position;
        resetTabs();
        MyImageButtonDigitText currentTabView;
        switch (position) {
            case 0:
                mainTab.setImageResource(R.mipmap.tab_main_selected);
                currentTabView = mainTab;
                break;
            case 1:
                defectTab.setImageResource(R.mipmap.tab_defect_selected);
                currentTabView = defectTab;
                break;
            case 2:
                myTab.setImageResource(R.mipmap.tab_my_selected);
                currentTabView = myTab;
                break;
            default:
                return;
        }
        currentTabView.setTextViewTextColor(ContextCompat.getColor(activity, R.color.blue));
    }

    private void setupViewPager() {
        // Highlights the starting tab before the adapter is set. The page listener is added last,
        // so the initial setCurrentItem does not reach onPageSelected, and this explicit selectTab
        // covers it.
        selectTab(currentTab);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps pages up to two away from the current one alive, which with three
        // pages keeps every fragment in memory while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentTab);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            refreshDefectLibrary(position);
        }
    }

    private void resetTabs() {
        mainTab.setImageResource(R.mipmap.tab_main_normal);
        defectTab.setImageResource(R.mipmap.tab_defect_normal);
        myTab.setImageResource(R.mipmap.tab_my_normal);
        eventTab.setImageResource(R.mipmap.tab_event_normal);
        mainTab.setTextViewTextColor(ContextCompat
                .getColor(this, R.color.footer_text_normal_color));
        defectTab.setTextViewTextColor(ContextCompat
                .getColor(this, R.color.footer_text_normal_color));
        myTab.setTextViewTextColor(ContextCompat
                .getColor(this, R.color.footer_text_normal_color));
        eventTab.setTextViewTextColor(ContextCompat
                .getColor(this, R.color.footer_text_normal_color));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        // Location permissions are queued whenever they are not granted, while storage-write and
        // phone-state go through collectDeniedPermission. Nothing is requested below API 23 or
        // when the list ends up empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> needRequestPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (collectDeniedPermission(needRequestPermissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (collectDeniedPermission(needRequestPermissionList, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            if (needRequestPermissionList.size() > 0) {
                requestPermissions(needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]), this.requestCode);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        BehaviorAgent.enabled
                = false;

        presenter.checkOfflineData();

    }

    @Override
    public void initPresenter() {
        this.presenter = new OfflineTrackPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0);
        mainTab = (MyImageButtonDigitText) findViewInContent(R.id.id_main);
        defectTab = (MyImageButtonDigitText) findViewInContent(R.id.id_defect);
        myTab = (MyImageButtonDigitText) findViewInContent(R.id.id_my);
        eventTab = (MyImageButtonDigitText) findViewInContent(R.id.id_event);
        // Tabs are wired to pages 0, 1 and 2; eventTab gets no listener and no page.
        mainTab.setOnClickListener(new TabClickListener(0));
        defectTab.setOnClickListener(new TabClickListener(1));
        myTab.setOnClickListener(new TabClickListener(2));
        viewPager = (ViewPager) findViewInContent(R.id.viewpager);

        // initFragments must run before setupViewPager, which hands the fragments list to the
        // pager adapter.
        initFragments();//初始化Fragment
        setupViewPager();//初始化viewpager
        checkPermissions();

        new AppUpdater(this, MainActivity.class.getName()).checkUpdate(false);
    }

    /**
     * List order sets page order: main at 0, defect library at 1 and personal center at 2,
     * matching the indexes used by selectTab and the tab listeners. eventFragment is created but
     * not added.
     */
    public void initFragments() {
        fragments = new ArrayList<>();

        mainFragment = new MainFragemnt();
        defectLibraryFragment = new DefectLibraryFragment();
        myCenterFragment = new MyCenterFragment();
        eventFragment = new EventFragment();

        fragments.add(mainFragment);
        fragments.add(defectLibraryFragment);
        fragments.add(myCenterFragment);
    }

    @Override
    public void onOfflineDataChecked() {
        Log.e("轨迹", "轨迹标志获取成功");
    }


    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int id) {
            this.tabIndex = id;
        }

        @Override
        public void onClick(View view) {
            // Switches pages without smooth scrolling. The pager then calls onPageSelected, which
            // updates the tabs, so the click itself changes no tab state.
            if (currentTab != tabIndex) {
                viewPager.setCurrentItem(tabIndex, false);
            }
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to myCenterFragment before the default handling, whatever
        // the request code.
        myCenterFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}

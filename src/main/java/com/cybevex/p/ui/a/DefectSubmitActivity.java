/*
 * Screen for reporting a problem at the current position. A ViewPager holds an equipment page and
 * a facility page, switched by two tab texts and tracked by a point indicator. On start it either
 * uploads a location passed in the intent or starts locating. The presenter replies through
 * showLocations, and the chosen Location is posted on EventBus as a LocationPair together with the
 * BDLocation. Tapping the title opens a popup to choose another location. The relocate button, the
 * back press and the equipment page's reload all drive the presenter's locating.
 */
package com.cybevex.p.ui.a;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.p.R;
import com.cybevex.p.model.location.LocationPair;
import com.cybevex.workorder.presenter.LocationPresenter;
import com.cybevex.app.ui.adapter.FragmentListPagerAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.EquipmentFragment;
import com.cybevex.p.ui.fragment.FacilitiesFragment;
import com.cybevex.p.ui.view.LocationView;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.p.widget.LocationSelectPopup;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.widget.PointView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 调查问题
 */
public class DefectSubmitActivity extends BaseActivity<LocationPresenter> implements LocationView,EquipmentFragment.ReloadListener {

    /**
     * DefectSubmitActivity_ViewBinding fills these fields by assigning them directly, so they
     * cannot be private.
     */
    @BindView(R.id.toolbar_defect)
    Toolbar toolbar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ib_loc)
    ImageButton locButton;
    /**
     * Tab 0 pairs with the equipment page and tab 1 with the facility page; tabViews keeps this
     * order for highlightTab.
     */
    private TextView sbTab,ssTab;
    private List<TextView> tabViews;
    private PointView pointView;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private EquipmentFragment equipmentFragment;
    private FacilitiesFragment facilitiesFragment;
    /**
     * Replaced on each showLocations call; indices from the popup refer to this list.
     */
    List<Location> locations = new ArrayList<>();
    LocationSelectPopup locationPopup;
    /**
     * Taken from the intent, then replaced by each location the presenter reports.
     */
    private BDLocation bdLocation;
    @Override
    public int getLayoutId() {
        return R.layout.a_defect_submit;
    }

    @Override
    public void initPresenter() {
        presenter = new LocationPresenter(activity,this);
    }

    @Override
    public void initView() {
        setAppBarHeight(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarNavigation();
        sbTab = (TextView) findViewInContent(R.id.tv_submit_sb);
        ssTab = (TextView) findViewInContent(R.id.tv_submit_ss);
        viewPager = (ViewPager) findViewInContent(R.id.vp_sb_ss);
        pointView = (PointView) findViewInContent(R.id.point_view);
        // Two points for the two pages, starting on the first page.
        pointView.setTabNum(2);
        pointView.setCurrentNum(0);
        pointView.setPointColor(R.color.blue);
        // Only API levels above 21 get the status bar height as top padding; level 21 itself does
        // not.
        if(android.os.Build.VERSION.SDK_INT > 21) {
            toolbar.setPadding(0,DisplayUtil.getStatusBarHeight(activity),0,0);
        }
    }

    private void setToolbarNavigation() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void initData(Bundle bundle) {
        BehaviorAgent.enabled=false;
        // A value of 0 means no work order and skips the argument bundle below.
        Long workOrderId=getIntent().getLongExtra(InspectionAct.workOrderIdKey,0l);
        bdLocation= getIntent().getParcelableExtra(InspectionAct.bdLocationKey);
        // A location handed over in the intent is uploaded directly; locating is only started here
        // when there is none.
        if(bdLocation != null) {
            presenter.uploadLocation(bdLocation);
        }else{
            presenter.startLocating();
        }
        tabViews = new ArrayList<>();
        tabViews.add(sbTab);
        tabViews.add(ssTab);
        fragments = new ArrayList<>();
        equipmentFragment = new EquipmentFragment();
        facilitiesFragment = new FacilitiesFragment();
        fragments.add(equipmentFragment);
        fragments.add(facilitiesFragment);
        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The first tab is coloured by hand because onPageSelected is not called for the initial
        // page.
        sbTab.setTextColor(ContextCompat.getColor(this, R.color.blue));
       if(workOrderId!=0l){
           Bundle args =new Bundle();
           args.putLong(InspectionAct.workOrderIdKey,workOrderId);
           // This branch reads bdLocation from the intent, so a nonzero work order id requires a
           // location to have been passed as well.
           args.putDouble(InspectionAct.gpsLonKey,bdLocation.getLongitude());
           args.putDouble(InspectionAct.gpsLatKey,bdLocation.getLatitude());
           // Both pages receive the same Bundle, holding the work order id and the coordinates.
           equipmentFragment.setArguments(args);
           facilitiesFragment.setArguments(args);
       }
        RxView.clicks(sbTab).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> viewPager.setCurrentItem(0));
        RxView.clicks(ssTab).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> viewPager.setCurrentItem(1));
        // A new popup is built on each tap from the current list, so it shows what the latest
        // showLocations delivered.
        titleText.setOnClickListener(view->{
            locationPopup=new LocationSelectPopup(activity,locations,locationSelectListener);
            locationPopup.showAsDropDown(titleText);
        });
        equipmentFragment.setReloadListener(this);
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        // Locating started here, by the button or a reload, is stopped whether or not a work
        // order id was passed; the inspection screen starts its client again when it resumes.
        presenter.stopLocating();
        super.onBackPressed();
    }

    /**
     * which indexes locations. The pick updates the title and posts the location together with the
     * current fix.
     */
    private LocationSelectPopup.OnItemSelectListener locationSelectListener = new LocationSelectPopup.OnItemSelectListener() {
        @Override
        public void onItemSelect(int which) {
            Location location=locations.get(which);
            titleText.setText(location.getName());
            EventBus.getDefault().post(new LocationPair(location,bdLocation));
        }
    };

    @Override
    public void showMessage(String message) {
        getTracker().show(message);
    }

    @Override
    public void showLocations(List<Location> LocationList, BDLocation bdLocation) {
        locations = LocationList;
        this.bdLocation = bdLocation;
        // With no candidates, the pair carries a null location so subscribers still receive the
        // fix; the title is left unchanged.
        if(locations == null || locations.isEmpty()){
            EventBus.getDefault().post(new LocationPair(null,bdLocation));
            return;
        }
        // The first candidate becomes the default choice.
        Location defaultLocation=locations.get(0);
        titleText.setText(defaultLocation.getName());
        EventBus.getDefault().post(new LocationPair(defaultLocation,bdLocation));
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Keeps the point indicator in step with the swipe offset.
            pointView.setScrollOffset(position,positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            highlightTab(tabViews,position);
        }
    }

    /**
     * Reached through the generated binding's debouncing click listener.
     */
    @OnClick(R.id.ib_loc)
    public void reLocListener() {
        presenter.startLocating();
        getTracker().show("正在定位...");
    }

    /**
     * Called by the equipment page, which gets this activity as its reload listener in initData;
     * it restarts locating.
     */
    @Override
    public void onReload() {
        presenter.startLocating();
    }
}

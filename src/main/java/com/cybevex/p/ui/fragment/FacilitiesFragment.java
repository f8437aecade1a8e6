/*
 * Shows the facilities of one location in a pull-to-refresh list with pull-up paging, and serves
 * as the view that FacilityListPresenter reports back to. Loading starts from four places: a
 * LocationPair event that carries a database location, a pull-down, a pull-up, or a resume after a
 * pause. Each of these sets isRefresh before calling the presenter. The presenter answers through
 * showFacilities, showSelectedFacilities, showExtraFacilities or showMessage, and isRefresh
 * decides whether extra results replace the list or are appended to it. Events arrive only between
 * onStart and onStop, and several list updates are posted to handler rather than applied at once.
 */
package com.cybevex.p.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.p.R;
import com.cybevex.p.model.location.LocationPair;
import com.cybevex.workorder.presenter.FacilityListPresenter;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.app.ui.adapter.FacilityListAdapter;
import com.cybevex.p.ui.view.FacilityView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设施fragment
 */
public class FacilitiesFragment extends BaseFragment<FacilityListPresenter> implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshRecyclerLayout.OnLoadingListener, FacilityView {

    private SwipeRefreshRecyclerLayout refreshLayout;//下拉刷新组件
    private RecyclerView recyclerView;//设施列表
    private FacilityListAdapter adapter;//适配器
    private LinearLayoutManager layoutManager;//布局管理器
    /**
     * Stays 0 until a LocationPair with a database location arrives, so a refresh before that asks
     * the presenter for location 0.
     */
    private long locationId;//位置id
    private double latitude;//latitude
    private double longitude;//longitude
    /**
     * Read once from the arguments and passed by value to the adapter when it is built, so later
     * changes to this field do not reach the adapter through this class.
     */
    private long taskId;//任务id
    /**
     * Given to the adapter when it is built; showFacilities later points this field at the
     * presenter's list, and showExtraFacilities clears and refills whatever list the field then
     * holds.
     */
    private List<Facility> facilities = new ArrayList<>();//列表集合
    /**
     * Set true by a pull-down, a location event or a resume reload, and false by a pull-up;
     * showExtraFacilities reads it to choose between replacing and appending.
     */
    private boolean isRefresh = false;//是否刷新
    /**
     * Starts true, so the first onResume loads nothing; once onPause has run it stays false, so
     * every later resume reloads.
     */
    private boolean resumeRefresh = true;//暂停后为false，恢复时据此重新加载

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout must provide the swipeRefreshLayout, recyclerView, ll_empty_layout and
        // tv_load_fail ids that this class looks up.
        setContentView(inflater, R.layout.a_swiperefreshlayout_recyclerview_emptyview);
        refreshLayout = (SwipeRefreshRecyclerLayout) getViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are read before initRecyclerView because the adapter is built with taskId;
        // with no arguments or a missing key, all three values stay 0.
        Bundle b = getArguments();
        if (b != null) {
            taskId = b.getLong(InspectionAct.workOrderIdKey, 0);
            longitude = b.getDouble(InspectionAct.gpsLonKey, 0);
            latitude = b.getDouble(InspectionAct.gpsLatKey, 0);
        }
        initRecyclerView();
        setListeners();
    }

    //初始化RecycleView
    private void initRecyclerView() {
        // refreshLayout is assigned in initView, so this depends on initView having run first.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(fActivity, R.color.blue));
        adapter = new FacilityListAdapter(fActivity, facilities, taskId);
        layoutManager = new LinearLayoutManager(fActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置添加和删除布局变化时的动画
        recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        recyclerView.setAdapter(adapter);//设置适配器
    }

    @Override
    public void initPresenter() {
        presenter = new FacilityListPresenter(fActivity, this);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadingListener(this);
    }


    @Override
    public void showMessage(String msg) {
        // The spinner stops whether or not the message is shown below.
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // The failure text appears only when adapter.getDataList() is null or empty, so a list
        // already shown stays visible.
        if (adapter.getDataList() == null || adapter.getDataList().isEmpty()) {
            getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
            ((TextView) getViewById(R.id.tv_load_fail)).setText(msg);
        }
    }

    @Override
    public void showFacilities(List<Facility> facilities) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // The empty view is hidden first and shown again only for an empty result, so any
        // non-empty result clears an earlier failure message.
        getViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        if (facilities.isEmpty()) {
            getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
            ((TextView) getViewById(R.id.tv_load_fail)).setText("该位置无设施信息");
            // Clearing the adapter and blocking pull-up means an empty location shows no rows left
            // over from a previous location.
            adapter.clearItems();
            adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.NO_LOAD_MORE);
            return;
        }
        // The swap and the next page request are posted together, so the presenter is asked for
        // more only after the adapter holds the new items; isRefresh is read when the post runs,
        // not when it is queued.
        handler.post(() -> {
            this.facilities = facilities;
            adapter.refreshItems(this.facilities);
            presenter.loadFacilityPage(locationId, isRefresh);
        });
    }

    @Override
    public void showSelectedFacilities(List<Facility> selectedFacilitys) {
        // An empty batch ends paging and requests nothing more; a non-empty batch is appended and
        // triggers another loadFacilityPage call.
        if (selectedFacilitys.isEmpty()) {
            adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.NO_LOAD_MORE);
            return;
        }
        handler.post(() -> {
            adapter.appendItems(selectedFacilitys);
            adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.PULLUP_LOAD_MORE);
            presenter.loadFacilityPage(locationId, isRefresh);
        });
    }

    /**
     * 上拉加载更多页
     */
    @Override
    public void onLoadMore() {
        // isRefresh is set false before the request so the reply in showExtraFacilities appends
        // instead of replacing; for example, a page of 10 after 20 shown rows gives 30 rows.
        adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.LOADING_MORE);
        isRefresh = false;
        presenter.loadMoreFacilities(locationId);
    }

    @Override
    public void showExtraFacilities(List<Facility> extraFacilities) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        getViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        if (isRefresh) {
            // The clear and the add run together in the posted handler, so the list and the
            // adapter stay in step.
            if (extraFacilities.isEmpty()) {
                facilities.clear();
                getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
                ((TextView) getViewById(R.id.tv_load_fail)).setText("该位置无设施信息");
                adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.NO_LOAD_MORE);
                return;
            }
            handler.post(() -> {
                facilities.clear();
                facilities.addAll(extraFacilities);
                adapter.refreshItems(facilities);
            });
        } else {
            // In append mode an empty page only stops further pull-up loading and leaves the shown
            // rows as they are.
            if (extraFacilities.isEmpty()) {
                adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.NO_LOAD_MORE);
                return;
            }
            handler.post(() -> {
                adapter.appendItems(extraFacilities);
                adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.PULLUP_LOAD_MORE);
            });
        }
    }

    @Subscribe
    public void getLocation(LocationPair event) {
        // The two checks are independent: a GPS fix only updates the coordinates the adapter uses,
        // a database location alone triggers a reload, and an event carrying both does both.
        if (event.getBaiduLocation() != null) {
            longitude = event.getBaiduLocation().getLongitude();
            latitude = event.getBaiduLocation().getLatitude();
            adapter.setLocation(longitude, latitude);
        }
        if (event.getDbLocation() != null) {
            locationId = event.getDbLocation().getLocationId();
            refreshLayout.setRefreshing(true);
            isRefresh = true;
            presenter.loadFacilityFirstPage(locationId);
        }
    }

    /**
     * 下拉刷新列表
     */
    @Override
    public void onRefresh() {
        // Uses the locationId from the last location event, and marks a refresh so the result
        // replaces the list.
        isRefresh = true;
        refreshLayout.setRefreshing(true);
        presenter.loadFacilityFirstPage(locationId);
    }

    @Override
    public void onStop() {
        // Unregistering here and registering in onStart keeps the two calls paired, so getLocation
        // receives events only while the fragment is started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause this reloads the current location as a refresh, for example when the user
        // comes back from another screen.
        if (!resumeRefresh) {
            refreshLayout.setRefreshing(true);
            isRefresh = true;
            presenter.loadFacilityPage(locationId, isRefresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeRefresh = false;
    }
}

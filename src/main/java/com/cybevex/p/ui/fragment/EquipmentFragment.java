/*
 * Lists the equipment at a location in a SwipeRefreshRecyclerLayout that supports pull-to-refresh
 * and pull-up loading. The location comes in over EventBus as a LocationPair, and the fragment is
 * registered only between onStart and onStop. A non-zero database location id starts
 * loadEquipmentFirstPage; a missing database location brings up a sync dialog instead.
 * showEquipments and showSelectedEquipments post their adapter updates to the handler and, in that
 * same task, ask the presenter for loadEquipmentPage. That page comes back through
 * showExtraEquipments, where the refreshing flag chooses between replacing and appending rows.
 * After a sync, hideLoading hands off to the ReloadListener.
 */
package com.cybevex.p.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter.MoreStatusEnum;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.p.R;
import com.cybevex.p.model.location.LocationPair;
import com.cybevex.workorder.presenter.EquipmentListPresenter;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.app.ui.adapter.EquipmentListAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.EquipmentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EquipmentFragment extends BaseFragment<EquipmentListPresenter> implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshRecyclerLayout.OnLoadingListener, EquipmentView {

    private SwipeRefreshRecyclerLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EquipmentListAdapter equipmentAdapter;
    private LinearLayoutManager layoutManager;
    private List<Equipment> equipments = new ArrayList<>();
    /**
     * Must be set before hideLoading runs, since that method calls it without a null check.
     */
    private ReloadListener reloadListener;
    /**
     * Stays 0 until a LocationPair with a database location arrives; a zero id from the event does
     * not start a load.
     */
    private long locationId = 0;
    /**
     * Read from the arguments under InspectionAct.WorkOrderId and used only to build the adapter.
     */
    private long initialLocationId;
    /**
     * True until the first onPause, so the first onResume does not reload; every later resume
     * does.
     */
    private boolean active = true;
    private boolean refreshing = false;
    private double longitude;
    private double latitude;

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.a_swiperefreshlayout_recyclerview_emptyview);
        swipeRefreshLayout = (SwipeRefreshRecyclerLayout) getViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
    }

    @Override
    public void initPresenter() {
        presenter = new EquipmentListPresenter(fActivity, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Absent keys default to 0. A null bundle leaves these fields at their zero defaults.
            initialLocationId = bundle.getLong(InspectionAct.WorkOrderId, 0);
            longitude = bundle.getDouble(InspectionAct.gpsLonKey, 0);
            latitude = bundle.getDouble(InspectionAct.gpsLatKey, 0);
        }
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(fActivity, R.color.blue));
        // The adapter starts with the equipments list. showEquipments later points that field at
        // the presenter's page list.
        equipmentAdapter = new EquipmentListAdapter(fActivity, equipments, initialLocationId);
        layoutManager = new LinearLayoutManager(fActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(equipmentAdapter);
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadingListener(this);
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        swipeRefreshLayout.setRefreshing(true);
        // Uses the current locationId, which is still 0 if no location event has arrived yet.
        presenter.loadEquipmentFirstPage(locationId);
    }

    @Override
    public void showMessage(String message) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The failure text is shown only when the adapter holds no rows; otherwise the message has
        // no visible effect here.
        if (equipmentAdapter.getItems() == null || equipmentAdapter.getItems().isEmpty()) {
            getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
            ((TextView) getViewById(R.id.tv_load_fail)).setText(message);
        }
    }

    @Override
    public void showEquipments(List<Equipment> pageEquipments) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        getViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        // An empty first page clears the adapter and stops pull-up loading, so no follow-up page
        // is requested.
        if (pageEquipments.isEmpty()) {
            getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
            ((TextView) getViewById(R.id.tv_load_fail)).setText("该位置无设备信息");
            equipmentAdapter.clearItems();
            equipmentAdapter.setMoreStatus(MoreStatusEnum.NO_LOAD_MORE);
        } else {
                // The rows are refreshed before the next page is requested, all inside one posted
                // task, so the follow-up result is handled after this list is in place.
                handler.post(() -> {
                    equipments = pageEquipments;
                    equipmentAdapter.refreshItems(equipments);
                    presenter.loadEquipmentPage(locationId, refreshing);
                });
        }
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        equipmentAdapter.setMoreStatus(MoreStatusEnum.LOADING_MORE);
        presenter.loadMoreEquipment(locationId);
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) fActivity).getTracker().showMessage("同步完成，为您重新定位！");
        // Shows the refresh spinner while the listener reloads after a sync.
        swipeRefreshLayout.setRefreshing(true);
        reloadListener.reload();
    }

    @Override
    public void showWarning(String message) {
        ((BaseActivity) fActivity).getTracker().showMessage(message);
    }

    @Override
    public void showExtraEquipments(List<Equipment> extraEquipments) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        getViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        // On refresh, equipments is cleared in the same posted task that refills it.
        if (refreshing) {
                    // An empty refresh result clears the list and shows the no-equipment prompt
                    // without going through the handler.
                    if (extraEquipments.isEmpty()) {
                        equipments.clear();
                        getViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
                        ((TextView) getViewById(R.id.tv_load_fail)).setText("该位置无设备信息");
                        equipmentAdapter.setMoreStatus(MoreStatusEnum.NO_LOAD_MORE);
                    } else {
                        handler.post(() -> {
                            equipments.clear();
                            equipments.addAll(extraEquipments);
                            equipmentAdapter.refreshItems(equipments);
                        });
                    }
                } else {
                    // Pull-up branch: an empty page ends loading; a non-empty page is appended and
                    // pull-up is enabled again.
                    if (extraEquipments.isEmpty()) {
                        equipmentAdapter.setMoreStatus(MoreStatusEnum.NO_LOAD_MORE);
                    } else {
                        handler.post(() -> {
                            equipmentAdapter.appendItems(extraEquipments);
                            equipmentAdapter.setMoreStatus(MoreStatusEnum.PULLUP_LOAD_MORE);
                        });
                    }
                }
    }

    @Override
    public void showSelectedEquipments(List<Equipment> pageEquipments) {
        // Works like showEquipments but appends instead of replacing, then chains the same
        // loadEquipmentPage request.
        if (pageEquipments.isEmpty()) {
            equipmentAdapter.setMoreStatus(MoreStatusEnum.NO_LOAD_MORE);
        } else {
            handler.post(() -> {
                equipmentAdapter.appendItems(pageEquipments);
                equipmentAdapter.setMoreStatus(MoreStatusEnum.PULLUP_LOAD_MORE);
                presenter.loadEquipmentPage(locationId, refreshing);
            });
        }
    }

    @Subscribe
    public void getLocation(LocationPair locationPair) {
        // Coordinates from the event are passed to the adapter whenever present, independent of
        // the database location.
        if (locationPair.getBaiduLocation() != null) {
            longitude = locationPair.getBaiduLocation().getLongitude();
            latitude = locationPair.getBaiduLocation().getLatitude();
            equipmentAdapter.setLocation(longitude, latitude);
        }
        // With a database location, a refresh starts only for a non-zero id; without one,
        // load-more is stopped and the sync dialog opens.
        if (locationPair.getDbLocation() != null) {
            locationId = locationPair.getDbLocation().getLocationId();
            if (locationId != 0) {
                swipeRefreshLayout.setRefreshing(true);
                refreshing = true;
                presenter.loadEquipmentFirstPage(locationId);
            }
        } else {
            equipmentAdapter.setMoreStatus(MoreStatusEnum.NO_LOAD_MORE);
            AlertDialog.Builder builder = new AlertDialog.Builder(fActivity);
            builder.setTitle(getString(R.string.prompt))
                    .setCancelable(false)
                    .setMessage("检查到您没有同步数据，是否同步？")
                    .setPositiveButton(R.string.synch,
                            (dialog, which) -> {
                                // Sync asks the presenter to check permissions; cancelling
                                // finishes the host activity.
                                presenter.checkPermissions();
                                dialog.dismiss();
                            })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        fActivity.finish();
                    });
            AlertDialog dialog = builder.create();
            // Together with setCancelable(false), this means the dialog can only be closed through
            // one of its two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so location events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: open, pause, resume — the second resume sees active false and refreshes the
        // current location.
        if (!active) {
            swipeRefreshLayout.setRefreshing(true);
            refreshing = true;
            presenter.loadEquipmentPage(locationId, refreshing);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public interface ReloadListener {
        /**
         * Forwards to onReload, so implementers only need to supply onReload.
         */
        default void reload() {
            onReload();
        }

        void onReload();
    }
}

/*
 * Lists stored locations sorted by distance from the device. initPresenter creates the data facade
 * and a location helper that calls back into this activity. initData starts polling. Each fix
 * sends a request with the current coordinates and loads the group's locations. The loaded list is
 * sorted by distance, shown, and polling stops. Pull-to-refresh and load-more only redraw or
 * append the list already held, after a one-second delay. onDestroy stops polling.
 */
package com.cybevex.p.ui.test;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.util.DistanceUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.R;
import com.cybevex.app.ui.adapter.TestLocationSwipeRecyclerViewAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class TestLocationListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshRecyclerLayout.OnLoadingListener,
        LocationHelper.LocationCallback {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshRecyclerLayout swipeRefreshRecyclerLayout;
    private TestLocationSwipeRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Handed to the adapter at creation, then replaced by a new sorted list after each load, so
     * the adapter is refreshed explicitly each time.
     */
    private List<Location> locations = new ArrayList<>();
    private LocationFacade locationRepository;
    /**
     * Created in initPresenter and used by initData and onDestroy, so initPresenter must run
     * before either.
     */
    private LocationHelper poller;

    private void initRecyclerView() {
        adapter = new TestLocationSwipeRecyclerViewAdapter(activity, locations);
        //init RecyclerView
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    //init refresh mode
    private void initRefreshListeners() {
        //both declared method in class
        swipeRefreshRecyclerLayout.setOnRefreshListener(this);
        swipeRefreshRecyclerLayout.setOnLoadingListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_swiperefreshlayout_recyclerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs the helper from initPresenter; each fix arrives in onLocationReceived.
        poller.start();
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // The group id is read from preferences under "group_id"; the load below reads the same
        // key again.
        long groupId = PrefsUtil.getLong(activity, "group_id");
        // Sends the fix's longitude and latitude; on success this call only stops polling and logs
        // the count, and leaves the shown list unchanged.
        locationRepository.requestLocations(groupId, location.getLongitude(), location.getLatitude(),
                0, new ValueObserver<List<Location>>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        getMessageHelper().showMessage(String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void handleValue(List<Location> locationList) {
                        // The first successful response ends location updates, so later fixes are
                        // not processed.
                        poller.stop();
                        LogUtil.debug("locationList.size() = " + locationList.size());
                    }
                });
        // Runs for every fix alongside the request above, not after it, so either one may return
        // first.
        locationRepository.loadLocationsByGroup(PrefsUtil.getLong(activity, "group_id"), new ValueObserver<List<Location>>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        getMessageHelper().showMessage(String.valueOf(throwable.getMessage()));
                    }

            @Override
            public void handleValue(List<Location> locationList) {
                poller.stop();
                // Sorted by distance from this fix, with longitude passed before latitude,
                // matching the request above.
                List<Location> newLocationList = DistanceUtil.sortByDistance(locationList,
                        location.getLongitude(), location.getLatitude());
                // Replaces the field so later refresh and load-more calls use the sorted list.
                locations = newLocationList;
                LogUtil.debug("locationList.size() = " + locations.size());
                adapter.refreshItems(locations);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLocationError(String error) {
        // Location errors are shown as given, and polling continues.
        getMessageHelper().showMessage(error);
    }

    @Override
    public void initPresenter() {
        locationRepository = new LocationFacade(activity);
        poller = new LocationHelper(this);
    }

    @Override
    public void onLoadMore() {
        // Shows the loading footer. After one second the current list is appended again and the
        // footer returns to its pull-up state; no new data is fetched.
        adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.LOADING_MORE);
        // A Handler made with no looper uses the calling thread's looper, so the delayed code runs
        // on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            adapter.appendItems(locations);

            adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.PULLUP_LOAD_MORE);

        }, 1000);
    }

    @Override
    public void initWidgets() {
        //set Color of progress
        swipeRefreshRecyclerLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        initRecyclerView();
        initRefreshListeners();
    }

    @Override
    protected void onDestroy() {
        // Stops updates so location callbacks no longer reach this destroyed activity.
        poller.stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // After one second the current list is redrawn and the spinner hidden; nothing is
        // reloaded.
        handler.postDelayed(() -> {
            //reset data ,force to refresh view
            adapter.refreshItems(locations);
            adapter.notifyDataSetChanged();

            swipeRefreshRecyclerLayout.setRefreshing(false);
        }, 1000);
    }

}

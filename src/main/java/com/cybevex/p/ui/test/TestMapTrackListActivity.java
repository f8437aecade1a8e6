/*
 * Lists map tracks. The list starts empty, since initData loads nothing. A pull-to-refresh queries
 * the facade after 200 ms and shows a non-empty result in place of the old list. Load-more fetches
 * nothing and marks that there is no more data.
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

import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.sysarel.refreshlayout.adapter.BaseRefreshRecyclerViewAdapter;
import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.p.R;
import com.cybevex.app.ui.adapter.TestMapTrackSwipeRecyclerViewAdapter;
import com.cybevex.p.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TestMapTrackListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshRecyclerLayout.OnLoadingListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshRecyclerLayout swipeRefreshRecyclerLayout;
    private TestMapTrackSwipeRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Given to the adapter while still empty; it fills only after a refresh returns rows.
     */
    private List<MapTracks> mapTracks = new ArrayList<>();
    private MapTracksFacade mapTrackRepository;

    private void initRecyclerView() {
        adapter = new TestMapTrackSwipeRecyclerViewAdapter(activity, mapTracks);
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
    }

    @Override
    public void initPresenter() {
        mapTrackRepository = new MapTracksFacade(activity);
    }

    @Override
    public void onLoadMore() {
        // Shows the loading footer briefly, then switches to no-more after 200 ms, since there is
        // no paging.
        adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.LOADING_MORE);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            adapter.setMoreStatus(BaseRefreshRecyclerViewAdapter.MoreStatusEnum.NO_LOAD_MORE);
        }, 200);
    }

    @Override
    public void initWidgets() {
        //set Color of progress
        swipeRefreshRecyclerLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        initRecyclerView();
        initRefreshListeners();
    }

    public void loadMapTracks() {
        mapTrackRepository.queryMapTracks(new ValueSubscriber<List<MapTracks>>() {
            @Override
            public void handleValue(List<MapTracks> maptracks) {
                // An empty result keeps the rows already shown instead of clearing them.
                if(!maptracks.isEmpty()){
                    mapTracks = maptracks;
                    adapter.refreshItems(mapTracks);
                    adapter.notifyDataSetChanged();
                }
                // Runs for empty and non-empty results alike, so the spinner always stops once a
                // value arrives.
                swipeRefreshRecyclerLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        // Waits 200 ms before querying the facade.
        handler.postDelayed(() -> loadMapTracks(), 200);
    }

}

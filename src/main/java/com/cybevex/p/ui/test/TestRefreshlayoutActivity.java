package com.cybevex.p.ui.test;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sysarel.refreshlayout.SwipeRefreshRecyclerLayout;
import com.cybevex.p.R;
import com.cybevex.p.ui.base.BaseActivity;

/**
 * Tries the refresh layout on its own: pull to refresh shows the spinner for 200 ms. It has no
 * data, so there is never more to load.
 */
public class TestRefreshlayoutActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        SwipeRefreshRecyclerLayout.OnLoadingListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshRecyclerLayout swipeRefreshRecyclerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.a_swiperefreshlayout_recyclerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initWidgets() {
        //set Color of progress
        swipeRefreshRecyclerLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //both declared method in class
        swipeRefreshRecyclerLayout.setOnRefreshListener(this);
        swipeRefreshRecyclerLayout.setOnLoadingListener(this);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(() -> swipeRefreshRecyclerLayout.setRefreshing(false), 200);
    }

    @Override
    public void onLoadMore() {
    }
}

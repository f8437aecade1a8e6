/*
 * Screen that lists statistics menu entries and opens the chosen one in WebPageActivity. The
 * presenter's loadMenus runs once from initData and again on each pull-to-refresh. Results come
 * back through showCalcMenus on success or showMessage on failure; both hide the center progress
 * bar, enable pull refresh and stop the refresh animation. The menus list is shared with the
 * adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sysarel.xlistview.XListView;
import com.cybevex.p.R;
import com.cybevex.p.model.CalcMenuModel;
import com.cybevex.workorder.presenter.CalcMenuPresenter;
import com.cybevex.app.ui.adapter.CalcMenuAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.CalcMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计信息
 */

public class CalcMenuActivity extends BaseActivity<CalcMenuPresenter> implements XListView.IXListViewListener, CalcMenuView, AdapterView.OnItemClickListener {

    @BindView(R.id.lv_zjtj)
    XListView xListView;
    @BindView(R.id.a_lately_submit)
    RelativeLayout aLatelySubmit;
    @BindView(R.id.pb_center)
    ProgressBar    pbCenter;
    @BindView(R.id.tv_load_fail)
    TextView       tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout   llEmptyLayout;

    private CalcMenuAdapter    adapter;
    /**
     * Same instance handed to the adapter in initWidgets; it must be cleared and refilled, not
     * reassigned, or the adapter keeps showing the old list.
     */
    private List<CalcMenuModel.CalcMenu> menus = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.a_lately_submit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter.loadMenus();
    }

    /**
     * Failure path that keeps any menus already listed and shows the empty layout only when the
     * list is empty. It enables pull refresh so the user can retry.
     */
    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        if (menus.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        xListView.setPullRefreshEnable(true);
        tvLoadFail.setText(message + "，下拉刷新试试！");
        getTracker().show(message);
        xListView.stopRefresh();
    }

    /**
     * Replaces the list contents; an empty result shows the empty layout with a no-records text
     * instead of items.
     */
    @Override
    public void showCalcMenus(List<CalcMenuModel.CalcMenu> calcMenus) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        xListView.setPullRefreshEnable(true);
        menus.clear();
        if (calcMenus.isEmpty()) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("最近还没有提交记录");
        } else {
            menus.addAll(calcMenus);
        }
        xListView.stopRefresh();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        presenter = new CalcMenuPresenter(this, this);
    }


    @Override
    public void initWidgets() {
        setTitle("统计信息");

        adapter = new CalcMenuAdapter(this, menus, R.layout.item_for_calc_menu);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        // Pull refresh starts disabled and is enabled only once the first load answers through
        // showCalcMenus or showMessage.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadMenus();
    }

    /**
     * Left empty because load-more is disabled in initWidgets.
     */
    @Override
    public void onLoadMore() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Resolves the item through parent.getAdapter(), so the position is interpreted by
        // whatever adapter the list actually uses.
        CalcMenuModel.CalcMenu menu = (CalcMenuModel.CalcMenu) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("titleBar", menu.getName());
        bundle.putString("url", menu.getUrl());
        Log.d("yyh", "CalcMenu = " + new Gson().toJson(menu));
        // The target screen receives a Bundle under the extra bundle_obj, holding keys titleBar
        // and url.
        startActivity(new Intent(activity, WebPageActivity.class).putExtra("bundle_obj", bundle));
    }
}

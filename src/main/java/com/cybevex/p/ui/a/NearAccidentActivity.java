/*
 * Lists the accidents for a location, loaded through NearAccidentPresenter with the locationId
 * extra, and returns the tapped accident's id to the caller as the activity result. initWidgets
 * builds the adapter over the shared accidents list before initData starts the first load. The
 * presenter then calls back showNearAccidents with data, or showMessage with an error text.
 * Pull-to-refresh stays off until one of those callbacks arrives; after that, onRefresh repeats
 * the same load. The empty layout and its text view serve both as the "no accidents" notice and as
 * the failure notice.
 */
package com.cybevex.p.ui.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.NearAccident;
import com.cybevex.workorder.presenter.NearAccidentPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.NearAccidentView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近一周事故
 */
public class NearAccidentActivity  extends BaseActivity<NearAccidentPresenter>
        implements AdapterView.OnItemClickListener, XListView.IXListViewListener, NearAccidentView {

    @BindView(R.id.listview)
    XListView xListView;//事故列表

    @BindView(R.id.pb_center)
    ProgressBar pbCenter;

    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;// 加载失败的消息提示

    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private AccidentAdapter accidentAdapter;
    /**
     * Backing list shared with accidentAdapter; showNearAccidents replaces its contents in place
     * rather than swapping the reference.
     */
    private List<NearAccident> accidents = new ArrayList<>();
    /**
     * Defaults to 0 when the intent carries no locationId extra, and is reused by every refresh.
     */
    private long locationId;

    @Override
    public int getLayoutId() {
        return R.layout.a_common_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        locationId = getIntent().getLongExtra("locationId", 0);
        presenter.loadNearAccidents(locationId);
    }

    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        // The empty layout appears only when nothing is listed yet, so a failed refresh keeps
        // earlier results on screen while the failure text still goes into tvLoadFail.
        if (accidents.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        // Enabled on failure as well as on success, so the user can retry a failed first load by
        // pulling down.
        xListView.setPullRefreshEnable(true);
        tvLoadFail.setText(message + "，下拉刷新试试！");
        getTracker().showMessage(message);
        xListView.stopRefresh();
    }

    @Override
    public void showNearAccidents(List<NearAccident> accidents) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        xListView.setPullRefreshEnable(true);
        // Clearing before the emptiness check means an empty result wipes any accidents shown
        // before.
        this.accidents.clear();
        if (accidents.isEmpty()) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("ohey, 最近一周没有事故");
        } else {
            this.accidents.addAll(accidents);
        }
        xListView.stopRefresh();
        accidentAdapter.setItems(this.accidents);
        accidentAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        presenter = new NearAccidentPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle("最近一周事故");
        accidentAdapter = new AccidentAdapter(this, accidents, R.layout.item_for_nearaccident);
        xListView.setAdapter(accidentAdapter);
        xListView.setDividerHeight(DisplayUtil.dpToPx(this, 10.0f));

        xListView.setXListViewListener(this);
        xListView.setOnItemClickListener(this);
        // Refresh stays off until the first load answers, and load-more is never enabled, which is
        // why onLoadMore does nothing.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        presenter.loadNearAccidents(locationId);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is one past the index in accidents because row 0 of the XListView is its
        // refresh header; tapping the first accident gives position 1 and reads accidents.get(0).
        LogUtil.debug("accidentId = " + accidents.get(position - 1).getAccidentId());
        Intent intent = new Intent().putExtra("accidentId", accidents.get(position - 1).getAccidentId());
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private class AccidentAdapter extends BaseListAdapter<NearAccident> {

        public AccidentAdapter(Context context, List<NearAccident> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(CommonViewHolder helper, NearAccident item, int position) {
            // Fills one row from a NearAccident, with the happened time formatted to the minute
            // through DateUtil.
            helper.setText(R.id.tv_no, item.getNo());
            helper.setText(R.id.tv_happened_time, DateUtil.formatDate(item.getHappenedTime(),
                    "yyyy-MM-dd HH:mm"));
            helper.setText(R.id.tv_location_name, item.getLocationName());
            helper.setText(R.id.tv_description, item.getDescription());
        }
    }
}

/*
 * Shows the user's recently submitted work orders in a paged pull-to-refresh list and opens a
 * detail screen for a tapped entry. Paging state lives in offset, pageSize and refreshing.
 * onRefresh and onLoadMore set that state and call the presenter, whose answer arrives in
 * showLatelyOrder or showMessage; these use refreshing to replace or append rows. The adapter
 * wraps latelyWorks, so that list is changed in place and the adapter is notified afterwards.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.workorder.presenter.LatelyWorkOrderPresenter;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.app.ui.adapter.LatelyWorkAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.view.LatelyOrderView;
import com.cybevex.app.util.EnumUtil;

import java.util.ArrayList;
import java.util.List;

public class LatelySubmitActivity extends BaseActivity<LatelyWorkOrderPresenter> implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener, LatelyOrderView {

    /**
     * latelyWorks is created with the field, so the adapter built in initData can share it.
     */
    private LatelyWorkAdapter adapter;
    private List<LatelyWorkOrderModel.LatelyWork> latelyWorks = new ArrayList<>();

    /**
     * Start at the first page of 10; see onLoadMore for how these values grow.
     */
    private int offset = 0, pageSize = 10;
    /**
     * True when the next response replaces the list, false after a load-more.
     */
    private boolean refreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.a_lately_submit;
    }

    @BindView(R.id.lv_zjtj)
    XListView lvLatelySubmit;
    @BindView(R.id.a_lately_submit)
    RelativeLayout aLatelySubmit;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    /**
     * Both pull gestures stay off until the first response enables them, so no second request can
     * start while the initial (0, 10) load is pending.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new LatelyWorkAdapter(this, latelyWorks, R.layout.
                item_for_lately);
        lvLatelySubmit.setAdapter(adapter);
        lvLatelySubmit.setXListViewListener(this);
        lvLatelySubmit.setOnItemClickListener(this);

        lvLatelySubmit.setPullRefreshEnable(false);
        lvLatelySubmit.setPullLoadEnable(false);
        presenter.loadLatelyWorkOrders(0, 10);
    }

    /**
     * On a refresh the rows are replaced, and an empty result shows the empty page and disables
     * load-more. On a load-more rows are appended, and an empty page ends paging with an
     * all-loaded message.
     */
    @Override
    public void showLatelyOrder(LatelyWorkOrderModel workOrderModel) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        lvLatelySubmit.setPullRefreshEnable(true);
        lvLatelySubmit.setPullLoadEnable(true);
        if (refreshing) {
            latelyWorks.clear();
            if (workOrderModel.getList().isEmpty()) {
                llEmptyLayout.setVisibility(View.VISIBLE);
                tvLoadFail.setText("最近还没有提交记录");
                lvLatelySubmit.setPullLoadEnable(false);
            } else
                latelyWorks.addAll(workOrderModel.getList());
            lvLatelySubmit.stopRefresh();
        } else {
            if (!workOrderModel.getList().isEmpty()) {
                latelyWorks.addAll(workOrderModel.getList());
            } else {
                lvLatelySubmit.setPullLoadEnable(false);
                getTracker().show("已全部加载");
            }
            lvLatelySubmit.stopLoadMore();
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Failure callback. The empty page with the message appears only if nothing is listed, and
     * load-more is turned off so only a pull can retry.
     */
    @Override
    public void showMessage(String msg) {
        pbCenter.setVisibility(View.GONE);
        if (latelyWorks.size() == 0) {//显示空数据页面
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        lvLatelySubmit.setPullRefreshEnable(true);
        lvLatelySubmit.setPullLoadEnable(false);
        tvLoadFail.setText(msg+"，下拉刷新试试！");
        getTracker().show(msg);
        if (refreshing) {
            lvLatelySubmit.stopRefresh();
        }

    }

    @Override
    public void initPresenter() {
        presenter = new LatelyWorkOrderPresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle("最近提交");
    }

    /**
     * Opens the detail screen that EnumUtil.NearestType maps the entry's type id to, passing the
     * entry under MainFragemnt.nearestWorkKey. A type with no mapped screen only shows a notice.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LatelyWorkOrderModel.LatelyWork latelyWork = (LatelyWorkOrderModel.LatelyWork) parent.getAdapter().getItem(position);

        Class targetClass = EnumUtil.NearestType.getTargetClass(latelyWork.getTypeId());
        if (targetClass == null){
            getTracker().show("这是原始数据，无详情数据！");
            return;
        }

        LogUtil.debug("targerClass = "+targetClass.getName());
        Intent intent = new Intent(this, targetClass).putExtra(MainFragemnt.nearestWorkKey, latelyWork);
        if (targetClass == DefectLibraryDetailActivity.class) {
            // The defect library's detail reads its defect under its own key.
            DefectLibraray defect = new DefectLibraray();
            defect.setDefectId(latelyWork.getDefectId());
            intent.putExtra(DefectLibraryAdapter.DEFECT_EXTRA_KEY, defect);
        }
        startActivity(intent);
    }

    /**
     * Resets to the first page of 10 and replaces the list when the answer arrives.
     */
    @Override
    public void onRefresh() {
        refreshing = true;
        offset = 0;
        pageSize = 10;
        presenter.loadLatelyWorkOrders(offset, pageSize);
    }

    /**
     * Both values grow by 10 per call, so starting from (0, 10) the requests are (10, 20), then
     * (20, 30).
     */
    @Override
    public void onLoadMore() {
        refreshing = false;
        offset = offset + 10;
        pageSize = pageSize + 10;
        presenter.loadLatelyWorkOrders(offset, pageSize);
    }
}

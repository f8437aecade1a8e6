/*
 * Lists the work orders already created for a defect. The first list and the defect id come from
 * intent extras. onResume and pull-to-refresh both ask DefectDetailPresenter to reload by defect
 * id, and the presenter answers through showWorkOrders or showMessage. Tapping a row opens
 * DefectDetailAct with that order.
 */
package com.cybevex.p.ui.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.workorder.presenter.DefectDetailPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DefectLibraryView;

import java.util.ArrayList;
import java.util.List;

public class AlreadyBuildWorkActivity extends BaseActivity<DefectDetailPresenter> implements XListView.IXListViewListener,DefectLibraryView {

    /**
     * Extra key under which a tapped row's work order is passed to DefectDetailAct.
     */
    public static String ORDER_EXTRA_KEY = "appdefectlibrarydetail_appworkorder";
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.xlistview)
    XListView xListView;
    private AlreadyBuildWorkAdapter adapter;
    private List<AppDefectLibraryDetail.AppWorkOrder> workOrders = new ArrayList<>();
    private long defectId;
    /**
     * Set by onRefresh, so only a user pull shows the "refreshed" toast; loads from onResume leave
     * it false.
     */
    private boolean isRefreshing = false;
    @Override
    public void initPresenter() {
        presenter = new DefectDetailPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_alredy_build_form;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // The adapter shares this list, so later clear/addAll plus notifyDataSetChanged updates
        // the rows in place.
        workOrders.addAll(intent.getParcelableArrayListExtra(DefectLibraryDetailActivity.EXTRA_WORK_ORDER));
        // Defaults to 0 when the extra is absent; that value is what the presenter is asked to
        // load.
        defectId = intent.getLongExtra(DefectLibraryDetailActivity.EXTRA_DEFECT_ID, 0);
        LogUtil.debug("defectId=" + defectId);
        if (workOrders.isEmpty()) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("还没有已创建的工单");
        }
        // Only pull-to-refresh is enabled; onLoadMore is left empty.
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(false);
        adapter = new AlreadyBuildWorkAdapter(this, workOrders, R.layout.lv_item_already_build_form);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
    }

    @Override
    public void showMessage(String msg) {
        // On an error the spinner stops and the flag resets. Existing rows stay with a toast; with
        // no rows the empty view shows the message and a hint to pull down.
        xListView.stopRefresh();
        isRefreshing = false;
        if (!workOrders.isEmpty()) {
            getTracker().showMessage(msg + "，请重试");
        } else {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText(msg + "，尝试下拉刷新试试");
        }
    }

    @Override
    public void showWorkOrders(List<AppDefectLibraryDetail.AppWorkOrder> appWorkOrders) {
        xListView.stopRefresh();
       // A non-empty result replaces all rows; an empty one shows the empty view with the "no work
       // orders" text.
       if (!appWorkOrders.isEmpty()) {
            workOrders.clear();
            workOrders.addAll(appWorkOrders);
            adapter.notifyDataSetChanged();
            llEmptyLayout.setVisibility(View.GONE);
            if (isRefreshing) {
                getTracker().showMessage("数据已刷新");
                // Clears the flag so that later silent reloads do not show the toast again.
                isRefreshing = !isRefreshing;
            }
        } else {
            isRefreshing = false;
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("还没有已创建的工单");
        }
    }

    @Override
    public void initWidgets() {
        setTitle("已创建工单列表");
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Hides the empty view while the reload runs; the response decides whether it comes back.
        llEmptyLayout.setVisibility(View.GONE);
        presenter.loadWorkOrders(defectId);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including the first time after initData.
        presenter.loadWorkOrders(defectId);
    }

    private class AlreadyBuildWorkAdapter extends BaseListAdapter<AppDefectLibraryDetail.AppWorkOrder>{

        public AlreadyBuildWorkAdapter(Context context, List<AppDefectLibraryDetail.AppWorkOrder> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final AppDefectLibraryDetail.AppWorkOrder appWorkOrder, int position) {
            holder.setText(R.id.tv_already_code, appWorkOrder.getOrderCode());
            holder.setText(R.id.tv_already_content, appWorkOrder.getDescription());
            // A deadline of 0 is shown as blank instead of a formatted time.
            holder.setText(R.id.tv_already_time, appWorkOrder.getMaintenanceDeadline() == 0 ? "" : DateUtil.formatDate(appWorkOrder.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm"));
            holder.setText(R.id.tv_already_status, appWorkOrder.getStatusName());
            holder.getRootView().setOnClickListener(v -> startActivity(new Intent(AlreadyBuildWorkActivity.this,DefectDetailAct.class).putExtra(ORDER_EXTRA_KEY, appWorkOrder)));

        }
    }
}

/*
 * Shows inspection work orders in a pull-to-refresh list whose rows depend on which of four filter
 * tabs is selected. A tab click, a pull, a load-more or a return from a detail screen stores the
 * filter and paging state in fields and then asks the presenter for data. The presenter answers
 * through showInspections or showMessage, which read the same refreshing flag to decide whether to
 * replace or append rows. The adapter wraps the inspectionWorks list, so callbacks change that
 * list and then notify the adapter. initData must run before any callback, since it creates both
 * the list and the adapter.
 */
package com.cybevex.p.ui.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.workorder.presenter.InspectionListPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.InspectionListView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists inspection work orders under four filter tabs. filterType 0 (all) and 3 (finished) are
 * paged through loadInspectionWorks, while 1 and 2 are reloaded whole through loadOffLineWorks, so
 * offset and pageSize are only changed for 0 and 3.
 */
public class InspectionActivity extends BaseActivity<InspectionListPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener,
    XListView.IXListViewListener, InspectionListView {

  /**
   * Views filled by InspectionActivity_ViewBinding from these layout ids; they are set back to
   * null when that binding is unbound.
   */
  @BindView(R.id.lv_gd)
  XListView lvInspection;
  @BindView(R.id.pb_center)
  ProgressBar pbCenter;
  @BindView(R.id.tv_load_fail)
  TextView tvLoadFail;
  @BindView(R.id.ll_empty_layout)
  LinearLayout llEmptyLayout;
  @BindView(R.id.tv_inspection_all)
  TextView tvInspectionAll;
  @BindView(R.id.tv_inspectioning)
  TextView tvInspectioning;
  @BindView(R.id.tv_inspection_finish)
  TextView tvInspectionFinish;
  @BindView(R.id.tv_inspection_nofinish)
  TextView tvInspectionNofinish;
  @BindView(R.id.llay_search_menu)
  LinearLayout llaySearchMenu;
  @BindView(R.id.flay_menu_inspection)
  FrameLayout flayMenuInspection;
  @BindView(R.id.flay_menu_no_inspection)
  FrameLayout flayMenuNoInspection;
  @BindView(R.id.flay_menu_finish)
  FrameLayout flayMenuFinish;
  @BindView(R.id.flay_menu_all)
  FrameLayout flayMenuAll;

  /**
   * The adapter wraps inspectionWorks itself, so the list is changed in place and never replaced.
   */
  private InspectionWorkAdapter adapter;
  private List<InspectionWork> inspectionWorks;

  /**
   * These values go to loadInspectionWorks unchanged. onLoadMore moves offset to the old pageSize
   * and grows pageSize by 20, so successive requests are (0, 20), (20, 40), (40, 60).
   */
  private int offset = 0, pageSize = 20;
  /**
   * 0 all, 1 unfinished, 2 in progress, 3 finished, as set by onClick. It starts at 1, which
   * initData loads first.
   */
  private int filterType = 1;
  /**
   * True when the next response should replace the list, false when it should be appended after a
   * load-more.
   */
  private boolean refreshing = true;

  @Override
  public int getLayoutId() {
    return R.layout.a_inspection_list;
  }

  /**
   * Failure callback. It hides the spinner and shows the empty page with the message only if
   * nothing is listed yet. It also turns off load-more, so only a pull can retry.
   */
  @Override
  public void showMessage(String msg) {
    pbCenter.setVisibility(View.GONE);
    if (inspectionWorks.size() == 0) {//显示空数据页面
      llEmptyLayout.setVisibility(View.VISIBLE);
    }
    lvInspection.setPullRefreshEnable(true);
    lvInspection.setPullLoadEnable(false);
    tvLoadFail.setText(msg + "，下拉刷新试试！");
    getTracker().show(msg);
    // Only a pull or tab reload is stopped here; a pending load-more footer is left as it is.
    if (refreshing) {
      lvInspection.stopRefresh();
    }
  }

  /**
   * Success callback. On a refresh the list is cleared and refilled, and an empty result shows the
   * empty page with a text chosen by filterType; for example, filterType 3 with no rows shows the
   * finished-orders text. On a load-more rows are appended, and an empty page disables further
   * loading and tells the user everything is loaded.
   */
  @Override
  public void showInspections(List<InspectionWork> loadedModels) {
    pbCenter.setVisibility(View.GONE);
    llEmptyLayout.setVisibility(View.GONE);
    lvInspection.setPullRefreshEnable(true);
    lvInspection.setPullLoadEnable(true);
    // totalLoaded counts rows across all responses and is only written to the debug log; a refresh
    // does not reset it.
    totalLoaded = totalLoaded + loadedModels.size();
    LogUtil.debug("count=" + totalLoaded);
    if (refreshing) {
      inspectionWorks.clear();
      if (loadedModels.isEmpty()) {
        llEmptyLayout.setVisibility(View.VISIBLE);
        lvInspection.setPullLoadEnable(false);
        switch (filterType) {
          case 0:
            tvLoadFail.setText("没有巡检工单");
            break;
          case 1:
            tvLoadFail.setText("没有未完成的工单");
            break;
          case 2:
            tvLoadFail.setText("当前没有正在巡检的工单");
            break;
          case 3:
            tvLoadFail.setText("没有已完成的工单");
            break;
        }

      } else {
        inspectionWorks.addAll(loadedModels);
      }
      lvInspection.stopRefresh();
    } else {
      if (!loadedModels.isEmpty()) {
        inspectionWorks.addAll(loadedModels);
      } else {
        lvInspection.setPullLoadEnable(false);
        getTracker().show("已全部加载");
      }
      lvInspection.stopLoadMore();
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Builds the list and adapter before the first request so the callbacks have something to fill.
   * Both pull gestures stay disabled until a response arrives, and then the default unfinished tab
   * is loaded.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    inspectionWorks = new ArrayList<>();
    adapter = new InspectionWorkAdapter(InspectionActivity.this, inspectionWorks, R.layout
        .item_inspection_work_list);
    lvInspection.setAdapter(adapter);
    lvInspection.setXListViewListener(this);
    lvInspection.setOnItemClickListener(this);
    lvInspection.setPullRefreshEnable(false);
    lvInspection.setPullLoadEnable(false);

    // The order of this list is what updateTabStyles receives together with the id of the selected
    // label.
    filterViews.add(tvInspectionAll);
    filterViews.add(tvInspectioning);
    filterViews.add(tvInspectionNofinish);
    filterViews.add(tvInspectionFinish);

    flayMenuInspection.setOnClickListener(this);
    flayMenuNoInspection.setOnClickListener(this);
    flayMenuFinish.setOnClickListener(this);
    flayMenuAll.setOnClickListener(this);

    presenter.loadOffLineWorks(filterType);

    // When opened with action "show_ongoing_list", the screen switches straight to the in-progress
    // tab after the default load has started, so filterType ends up as 2.
    Intent intent = getIntent();
    if (intent != null && intent.hasExtra("action") && "show_ongoing_list".equals(intent
        .getStringExtra("action"))) {
      onClick(flayMenuInspection);
    }
  }

  @Override
  public void initPresenter() {
    presenter = new InspectionListPresenter(this, this);
  }

  @Override
  public void initWidgets() {
    setTitle("巡检工单");
    llaySearchMenu.setVisibility(View.VISIBLE);
  }

  /**
   * Initialized with the instance, so it already exists when initData fills it with the four tab
   * labels.
   */
  private List<TextView> filterViews = new ArrayList<>();

  /**
   * Maps the clicked menu frame to a filterType and highlights its label. Any other id leaves
   * filterType unchanged and simply reloads it. Tabs 1 and 2 reload whole, while tabs 0 and 3
   * restart at the first page of 20.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.flay_menu_all:
        filterType = 0;
        updateTabStyles(filterViews, tvInspectionAll.getId());
        break;
      case R.id.flay_menu_no_inspection:
        filterType = 1;
        updateTabStyles(filterViews, tvInspectionNofinish.getId());
        break;
      case R.id.flay_menu_inspection:
        filterType = 2;
        updateTabStyles(filterViews, tvInspectioning.getId());
        break;
      case R.id.flay_menu_finish:
        filterType = 3;
        updateTabStyles(filterViews, tvInspectionFinish.getId());
        break;
    }
    llEmptyLayout.setVisibility(View.GONE);
    pbCenter.setVisibility(View.VISIBLE);
    if (filterType == 1 || filterType == 2) {// 离线数据
      refreshing = true;
      presenter.loadOffLineWorks(filterType);
    } else {
      offset = 0;
      pageSize = 20;
      refreshing = true;
      presenter.loadInspectionWorks(offset, pageSize, filterType);
    }

  }

  /**
   * Opening a detail clears skipReloadOnResume, so returning to this screen reloads the current
   * tab.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    InspectionWork inspectionWork = (InspectionWork) parent.getAdapter().getItem(position);
    Intent intent = new Intent(this, InspectionAct.class);
    intent.putExtra("inspection_work_order", inspectionWork);
    skipReloadOnResume = false;
    startActivity(intent);
  }

  /**
   * For tabs 1 and 2, a load-more reloads the whole list and replaces it, because refreshing is
   * set to true.
   */
  @Override
  public void onLoadMore() {
    if (filterType == 1 || filterType == 2) {// 离线数据
      refreshing = true;
      presenter.loadOffLineWorks(filterType);
    } else {
      refreshing = false;
      offset = pageSize;
      pageSize += 20;
      presenter.loadInspectionWorks(offset, pageSize, filterType);
    }
  }

  /**
   * Running total of rows received, see showInspections.
   */
  int totalLoaded = 0;

  /**
   * Same reload as a tab click but without showing the center spinner.
   */
  @Override
  public void onRefresh() {
    if (filterType == 1 || filterType == 2) {// 离线数据
      refreshing = true;
      presenter.loadOffLineWorks(filterType);
    } else {
      refreshing = true;
      offset = 0;
      pageSize = 20;
      presenter.loadInspectionWorks(offset, pageSize, filterType);
    }
  }

  // stays true until a work order detail has been opened from the list
  private boolean skipReloadOnResume = true;

  /**
   * Reloads after coming back from a detail screen. For tabs 0 and 3, offset is reset but pageSize
   * keeps its current value, so after two load-mores the request is (0, 60).
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!skipReloadOnResume) {
      // Tabs 1 and 2 reload without the spinner. refreshing is already true here, because every
      // path that selects or reloads these tabs sets it.
      if (filterType == 1 || filterType == 2) {// 离线数据
        presenter.loadOffLineWorks(filterType);
        return;
      }

      offset = 0;
      pbCenter.setVisibility(View.VISIBLE);
      refreshing = true;
      presenter.loadInspectionWorks(offset, pageSize, filterType);
    }
  }

  /**
   * Binds one work order to a row: its code, defect count, a summary line, and the status icon
   * with its time.
   */
  private class InspectionWorkAdapter extends BaseListAdapter<InspectionWork> {

    public InspectionWorkAdapter(Context context, List<InspectionWork>
        datas, int itemLayoutId) {
      super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(CommonViewHolder holder, InspectionWork item, int position) {
      holder.setText(R.id.tv_inspection_work_code, item.getOrderCode());
      // A zero defect count leaves the text empty rather than showing zero.
      holder.setText(R.id.tv_inspection_defect_num, item.getNumOfDefects() == 0 ? "" : "发现缺陷" +
          item.getNumOfDefects() + "个");
      // Parts are appended only when present. For example, 5 locations, 0 kilometers and start
      // position A give "已巡检位置5个，起始位置A".
      String info = "";
      info += "已巡检位置" + item.getNumOfLocations() + "个";
      info += item.getKilometers() == 0 ? "" : "，约" + item.getKilometers() + "公里";
      info += StringUtil.isNotEmpty(item.getStartPostionName()) ? "，起始位置" + item.getStartPostionName() : "";
      info += StringUtil.isNotEmpty(item.getEndPostionName()) ? "，结束位置" + item.getEndPostionName() : "";

      holder.setText(R.id.tv_inspection_info, info);
      holder.setText(R.id.tv_inspection_team, item.getTeamName());
      TextView tvTime = (TextView) holder.findView(R.id.tv_inspection_time);
      ImageView ivStatus = (ImageView) holder.findView(R.id.iv_inspection_status);
      // Each known status sets its icon, a left drawable with 5 dp padding, and a time. Statuses 1
      // and 2 show the planned time in blue, and status 3 shows the finish time in gray. Any other
      // status leaves the recycled row views untouched.
      Drawable planDrawable;
      switch (item.getStatus()) {
        case 1:// 未巡检
          ivStatus.setImageResource(R.mipmap.ic_qx_no_finish);
          planDrawable = ContextCompat.getDrawable(activity, R.mipmap.icon_find_time);
          // setCompoundDrawables uses the bounds as given, so they are first set to the drawable's
          // own minimum size.
          planDrawable.setBounds(0, 0, planDrawable.getMinimumWidth(), planDrawable
              .getMinimumHeight());
          tvTime.setCompoundDrawables(planDrawable, null, null, null);
          tvTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
          tvTime.setText(DateUtil.formatDate(item.getPlanExecTime(), "yyyy-MM-dd HH:mm"));
          tvTime.setTextColor(ContextCompat.getColor(activity, R.color.blue));
          break;
        case 2:// 巡检中
          ivStatus.setImageResource(R.mipmap.ic_xj_working);
          tvTime.setVisibility(View.VISIBLE);

          planDrawable = ContextCompat.getDrawable(activity, R.mipmap.icon_repair_time);
          planDrawable.setBounds(0, 0, planDrawable.getMinimumWidth(), planDrawable
              .getMinimumHeight());
          tvTime.setCompoundDrawables(planDrawable, null, null, null);
          tvTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
          tvTime.setText(DateUtil.formatDate(item.getPlanExecTime(), "yyyy-MM-dd HH:mm"));
          tvTime.setTextColor(ContextCompat.getColor(activity, R.color.blue));
          break;
        case 3:// 已完成
          ivStatus.setImageResource(R.mipmap.ic_qx_finish);
          tvTime.setVisibility(View.VISIBLE);
          planDrawable = ContextCompat.getDrawable(activity, R.mipmap.icon_finish_time);
          planDrawable.setBounds(0, 0, planDrawable.getMinimumWidth(), planDrawable
              .getMinimumHeight());
          tvTime.setCompoundDrawables(planDrawable, null, null, null);
          tvTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
          tvTime.setText(DateUtil.formatDate(item.getFinishTime(), "yyyy-MM-dd HH:mm"));
          tvTime.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_9));
          break;
      }
    }
  }
}

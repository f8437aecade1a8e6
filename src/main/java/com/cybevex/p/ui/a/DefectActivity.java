/*
 * Shows a tabbed list of defect work orders and lets the unfinished tab select several orders for
 * batch submission. Tab clicks, pull-to-refresh, load-more and resume each set filterStatus and
 * refreshing, then ask the WorkOrderPresenter for data: tabs 1 and 2 through loadOfflineData, tabs
 * 0 and 3 through paged loadWorkOrders. The presenter answers through showDefectWorks, which
 * replaces or appends to defectWorkList depending on refreshing, or through showMessage on
 * failure. The inner adapter draws the rows and keeps the selected positions. The float bar with
 * the batch button is shown only on tab 1 when hasData is set, and a LocationPlaceholder event
 * arriving over EventBus switches to the ongoing tab.
 */
package com.cybevex.p.ui.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.cybevex.db.greendao.model.OffLineLocalDefectData;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.location.LocationPlaceholder;
import com.cybevex.workorder.presenter.WorkOrderPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.PositionService;
import com.cybevex.p.ui.view.DefectWorkView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefectActivity extends BaseActivity<WorkOrderPresenter> implements View.OnClickListener, XListView.IXListViewListener, DefectWorkView {
    /**
     * Intent key under which a clicked row's DefectWork is passed to DefectDetailAct.
     */
    public static String EXTRA_WORK_ORDER = "deffect_work_order";
    @BindView(R.id.rl_float)
    RelativeLayout rl_float;
    @BindView(R.id.iv_bat_exec)
    ImageView iv_bat_exec;
    @BindView(R.id.iv_group)
    ImageView iv_group;
    @BindView(R.id.tv_for_msg)
    TextView tv_for_msg;
    private List<OffLineLocalDefectData> offlineDefectList1 = new ArrayList<>();
    private List<OffLineLocalDefectData> offlineDefectList2 = new ArrayList<>();
    private List<OffLineLocalDefectData> offlineDefectList3 = new ArrayList<>();
    private List<OffLineLocalDefectData> offlineDefectList4 = new ArrayList<>();
    /**
     * Running total of rows received by showDefectWorks, increased on every response and read only
     * by the debug log.
     */
    int loadedCount = 0;
    @BindView(R.id.lv_gd)
    XListView lvDefectFrom;
    private DefectWorkAdapter adapter;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.tv_nofinish)
    TextView tvNofinish;
    @BindView(R.id.flay_menu_nofinish)
    FrameLayout flayMenuNofinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.tv_ongoing)
    TextView tv_ongoing;

    @BindView(R.id.flay_menu_finish)
    FrameLayout flayMenuFinish;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.flay_menu_all)
    FrameLayout flayMenuAll;
    @BindView(R.id.flay_menu_ongoing)
    FrameLayout flay_menu_ongoing;

    /**
     * Tabs 1 and 2 load through loadOfflineData and tabs 0 and 3 through paged loadWorkOrders; the
     * adapter also reads this value to decide checkbox visibility and click behaviour.
     */
    private int filterStatus = 1;//缺陷状态（0全部，1未完成，2执行中，3已完成）
    /**
     * 缺陷数据列表
     */
    private List<DefectWorkModel.DefectWork> defectWorkList = new ArrayList<>();
    /**
     * 离线缺陷
     */
    private List<OffLineLocalDefectData> offlineDefectList5 = new ArrayList<>();
    /**
     * 偏移量（默认前10条）
     */
    private int pageOffset = 0;
    /**
     * 加载条数（默认10条）
     */
    private int pageSize = 10;
    /**
     * 是否刷新数据
     */
    private boolean refreshing = true;

    /**
     * Starts true; a row click that opens the detail screen sets it false, and from then on
     * onResume reloads the current tab each time the activity returns.
     */
    private boolean openedDetail = true;

    //存放Menu TextView控件
    private List<TextView> menuTextViews = new ArrayList<>();

    /**
     * 显示左边浮动动画
     */
    private boolean floatShown = false;

    /**
     * Set false when a refresh of tab 0 or 1 returns no rows, and set true when any refresh
     * returns rows; together with filterStatus 1 it decides whether the float bar is shown.
     */
    private boolean hasData = true;

    //收起批量按钮，清空勾选并退出多选
    private void leaveSelectMode() {
        // clearSelection resets the counter text to 0, and disableSelectMode then redraws the rows
        // so their checkboxes disappear.
        animateFloatOut();
        adapter.clearSelection();
        adapter.disableSelectMode();
    }

    /**
     * Only toggles visibility; the batch button's width and the counter are driven separately by
     * animateFloatIn and animateFloatOut.
     */
    private void showFloatBar() {
        rl_float.setVisibility(View.VISIBLE);
    }

    private void hideFloatBar() {
        rl_float.setVisibility(View.GONE);
    }

    /**
     * Grows the batch button's width from 0 to the pixel value DisplayUtil.dpToPx gives for 80,
     * over 800 ms with a bouncing ease, and shows the selection counter once the animation ends.
     */
    private void animateFloatIn() {
        // 实例化一个ValueAnimator 从0淡入

        ValueAnimator va = ValueAnimator.ofInt(0, DisplayUtil.dpToPx(DefectActivity.this, 80.0F));
        va.setDuration(800); // 动画时间
        va.setInterpolator(new BounceInterpolator()); // 阻尼振动插值器
        // 监听改变的值
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the layout width and reassigns the
                // params, so the view is laid out again at the new width.
                int width = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        iv_bat_exec.getLayoutParams();
                params.width = width;
                if (params != null) {
                    iv_bat_exec.setLayoutParams(params);
                }
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_for_msg.setVisibility(View.VISIBLE);
            }
        });
        // If the bar is already expanded, the animator is built but never started, so a repeated
        // tap does not replay the animation.
        if (floatShown) return;
        floatShown = true;
        va.start();
    }

    /**
     * Mirror of animateFloatIn: shrinks the width from the 80 value back to 0 and hides the
     * counter when done, and is skipped when the bar is not expanded.
     */
    private void animateFloatOut() {
        ValueAnimator va = ValueAnimator.ofInt(DisplayUtil.dpToPx(DefectActivity.this, 80.0F), 0);
        va.setDuration(800); // 动画时间
        va.setInterpolator(new BounceInterpolator()); // 阻尼振动插值器
        // 监听改变的值
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        iv_bat_exec.getLayoutParams();
                params.width = width;
                if (params != null) {
                    iv_bat_exec.setLayoutParams(params);
                }
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_for_msg.setVisibility(View.GONE);
            }
        });
        if (!floatShown) return;
        floatShown = false;
        va.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_plan_and_defect_list;
    }

    @Override
    public void showWorkId(long workId) {
        // workId is not read; posting LocationPlaceholder reaches this activity's own
        // refreshRunningList, which switches to the ongoing tab.
        startService(new Intent(activity, PositionService.class));
        EventBus.getDefault().post(new LocationPlaceholder());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        Intent intent =  getIntent();
        // The adapter wraps defectWorkList itself, so showDefectWorks edits that list in place and
        // then calls notifyDataSetChanged.
        adapter = new DefectWorkAdapter(this, defectWorkList, R.layout.item_defect_work_list);
        lvDefectFrom.setAdapter(adapter);
        lvDefectFrom.setXListViewListener(this);
        // Pull-refresh and load-more stay off until the first answer arrives; showDefectWorks and
        // showMessage turn them on.
        lvDefectFrom.setPullRefreshEnable(false);
        lvDefectFrom.setPullLoadEnable(false);
        // These four labels form the list handed to updateTabStyles together with the chosen tab's
        // view id.
        menuTextViews.add(tvNofinish);
        menuTextViews.add(tvFinish);
        menuTextViews.add(tvAll);
        menuTextViews.add(tv_ongoing);
        flayMenuNofinish.setOnClickListener(this);
        flayMenuFinish.setOnClickListener(this);
        flayMenuAll.setOnClickListener(this);
        flay_menu_ongoing.setOnClickListener(this);
        iv_group.setOnClickListener(this);
        iv_bat_exec.setOnClickListener(this);
        // The default tab (1) is loaded unless the "action" extra switches to the ongoing tab,
        // which loads that tab itself: two loads could land in either order, and both replace.
        if (intent == null || !"show_ongoing_list".equals(intent.getStringExtra("action")))
            presenter.loadOfflineData(filterStatus);

        if(intent != null){
            // Routing through onClick sets filterStatus to 2, styles the tab, hides the float bar
            // and starts the offline load for that tab.
            if(intent.hasExtra("action") && "show_ongoing_list".equals(intent.getStringExtra("action"))){
                // 模拟点击
                onClick(flay_menu_ongoing);
            }
        }
    }

    /**
     * Failure callback: rows already listed stay, the empty layout with the message appears only
     * when the list is empty, and pull-refresh is enabled so the user can retry.
     */
    @Override
    public void showMessage(String message) {
        //加载失败
        pbCenter.setVisibility(View.GONE);
        if (defectWorkList.size() == 0) {//如果没有缺陷数据
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        lvDefectFrom.setPullRefreshEnable(true);
        lvDefectFrom.setPullLoadEnable(false);
        tvLoadFail.setText(message + "，下拉刷新试试！");
        getTracker().show(message);
        if (refreshing) {
            lvDefectFrom.stopRefresh();
        }
    }

    /**
     * Success callback: with refreshing set, the response replaces the list; otherwise it is
     * appended, and an empty response turns load-more off with an all-loaded notice.
     */
    @Override
    public void showDefectWorks(List<DefectWorkModel.DefectWork> defectWorks) {
        //加载完成

        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        lvDefectFrom.setPullRefreshEnable(true);
        // Load-more starts enabled on every response and is switched off below whenever a response
        // comes back empty.
        lvDefectFrom.setPullLoadEnable(true);
        loadedCount += defectWorks.size();
        LogUtil.debug("count=" + loadedCount);
        if (refreshing) {
            defectWorkList.clear();
            // An empty refresh shows the tab's empty text; only tabs 0 and 1 clear hasData, so an
            // empty ongoing or finished tab leaves hasData as it was.
            if (defectWorks.isEmpty()) {
                llEmptyLayout.setVisibility(View.VISIBLE);
                lvDefectFrom.setPullLoadEnable(false);
                switch (filterStatus) {
                    case 0://全部
                        hasData = false;
                        tvLoadFail.setText("没有缺陷工单");
                        break;
                    case 1://未完成
                        hasData = false;
                        tvLoadFail.setText("没有未完成的工单");
                        break;
                    case 2://执行中
                        tvLoadFail.setText("没有执行中的工单");
                        break;
                    case 3://已完成
                        tvLoadFail.setText("没有已完成的工单");
                        break;
                }

            } else {
                hasData = true;
                defectWorkList.addAll(defectWorks);
            }
            lvDefectFrom.stopRefresh();
        } else {
            if (!defectWorks.isEmpty()) {
                defectWorkList.addAll(defectWorks);

            } else {
                lvDefectFrom.setPullLoadEnable(false);
                getTracker().show("已全部加载");
            }
            lvDefectFrom.stopLoadMore();

        }

        // Re-evaluated after every response: for example, tab 1 with 5 rows shows the bar, while
        // tab 1 with 0 rows (hasData false) or any other tab hides it.
        if (filterStatus == 1 && hasData) {
            showFloatBar();
        } else {
            hideFloatBar();
        }
        adapter.notifyDataSetChanged();
    }

    //-----------------缺陷列表---------------------------
    private class DefectWorkAdapter extends BaseListAdapter<DefectWorkModel.DefectWork> {
        //存储勾选数据

        private Map<Integer, Boolean> selectedPositions = new HashMap<>();
        //是否可以多选
        private boolean selectMode;

        public DefectWorkAdapter(Context context, List<DefectWorkModel.DefectWork> items, int mLayout) {
            super(context, items, mLayout);
        }

        /**
         * Redraws all rows so that status-1 rows show their checkbox; convert still hides it while
         * filterStatus is 0.
         */
        public void enableSelectMode() {
            selectMode = true;
            notifyDataSetChanged();
        }


        /**
         * Rows with status 1, 2 or 3 each get their own icon, colours and date; the checkbox is
         * hidden first and shown again only for status-1 rows in select mode.
         */
        @Override
        public void convert(CommonViewHolder holder, DefectWorkModel.DefectWork item, final int position) {
            //设置工单编号
            holder.setText(R.id.tv_defect_work_code, item.getOrderCode());
            //设置队伍
            holder.setText(R.id.tv_defect_team_name, item.getTeamName());
            //设置缺陷信息
            holder.setText(R.id.tv_defect_info, item.getBodyName() + "    " + item.getTypeName() + "·" + item.getDegreeName() + "\n" + item.getDescription());

            TextView repair_time = (TextView) holder.findView(R.id.tv_defect_repair_last_time);//缺陷修复

            TextView tv_defect_time = (TextView) holder.findView(R.id.tv_defect_time);
            //设置修复截止时间
            if (item.getMaintenanceDeadline() != 0) {
                repair_time.setVisibility(View.VISIBLE);
                repair_time.setText(DateUtil.formatDate(item.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm"));
            } else {
                repair_time.setVisibility(View.GONE);
            }
            ImageView iv_check = (ImageView) holder.findView(R.id.iv_check);
            iv_check.setVisibility(View.GONE);
            ImageView itemIv = (ImageView) holder.findView(R.id.iv_defect_status);
            if (item.getStatus() == 1) { //待修复
                //设置状态图片
                itemIv.setImageResource(R.mipmap.ic_qx_no_finish);
                repair_time.setTextColor(ContextCompat.getColor(activity, R.color.red));
                tv_defect_time.setText(DateUtil.formatDate(item.getPlanExecTime(), "yyyy-MM-dd HH:mm"));
                tv_defect_time.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                //日历图标
                Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_find_time);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawable2 = ContextCompat.getDrawable(activity, R.mipmap.icon_repair_time);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_defect_time.setCompoundDrawables(drawable2, null, null, null);
                tv_defect_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));
                repair_time.setCompoundDrawables(drawable, null, null, null);
                repair_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));

                if (selectMode) {
                    iv_check.setVisibility(View.VISIBLE);
                    // A position counts as selected only when its map entry exists and is true; an
                    // absent entry shows the unselected icon.
                    iv_check.setImageResource(selectedPositions.get(position) != null && selectedPositions.get(position) ? R.mipmap.icon_selected : R.mipmap.icon_unselected);
                } else {
                    iv_check.setVisibility(View.GONE);
                }

            } else if (item.getStatus() == 3) {//已完成
                itemIv.setImageResource(R.mipmap.ic_qx_finish);
                repair_time.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_9));
                tv_defect_time.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_9));

                // A finish time of 0 leaves the date blank.
                tv_defect_time.setText(item.getFinishTime() != 0 ? DateUtil.formatDate(item.getFinishTime(), "yyyy-MM-dd HH:mm") : "");
                Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_finish_time);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_defect_time.setCompoundDrawables(drawable, null, null, null);
                tv_defect_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));
                // Both text views share this one drawable instance with the same bounds.
                repair_time.setCompoundDrawables(drawable, null, null, null);
                repair_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));
            } else if (item.getStatus() == 2) { //执行中
                itemIv.setImageResource(R.mipmap.qxk_is_repairing);
                repair_time.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                tv_defect_time.setText(DateUtil.formatDate(item.getPlanExecTime(), "yyyy-MM-dd HH:mm"));
                tv_defect_time.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.icon_find_time);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                Drawable drawable2 = ContextCompat.getDrawable(activity, R.mipmap.icon_repair_time);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_defect_time.setCompoundDrawables(drawable2, null, null, null);
                tv_defect_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));
                repair_time.setCompoundDrawables(drawable, null, null, null);
                repair_time.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5.0F));
            }
            // The all tab never shows checkboxes, even for status-1 rows while in select mode.
            if (filterStatus == 0) {
                iv_check.setVisibility(View.GONE);
            }
            // The position is stored on the row view and read back in the click handler, because
            // the listener sits on a view that is reused for other rows.
            holder.getRootView().setTag(R.id.tag_pos, position);
            holder.getRootView().setOnClickListener(v -> {
                // Clicks toggle selection only in select mode on tab 1; in every other case they
                // open the detail screen.
                if (selectMode && filterStatus == 1) {
                    int pos = (int)v.getTag(R.id.tag_pos);
                    // Toggling removes the entry instead of storing false, so the map holds only
                    // true entries and its size is the selected count written to tv_for_msg.
                    if (selectedPositions.get(pos) != null && selectedPositions.get(pos)) {
                        selectedPositions.remove(pos);
                    } else {
                        selectedPositions.put(pos, true);
                    }
                    notifyDataSetChanged();
                    tv_for_msg.setText(Integer.toString(selectedPositions.size()));
                } else {
                    // Tells onResume to reload on return; item goes into the intent as an extra,
                    // so DefectWork must be Serializable or Parcelable.
                    openedDetail = false;
                    Intent it = new Intent(activity, DefectDetailAct.class);
                    it.putExtra(EXTRA_WORK_ORDER, item);
                    startActivity(it);
                }
            });
        }

        public void disableSelectMode() {
            selectMode = false;
            notifyDataSetChanged();
        }

        /**
         * Rows are not redrawn here; the only caller, leaveSelectMode, follows with
         * disableSelectMode, which calls notifyDataSetChanged.
         */
        public void clearSelection() {
            selectedPositions.clear();
            tv_for_msg.setText("0");
        }

        /**
         * Joins the workOrderIds of selected positions with commas, in HashMap iteration order
         * rather than list order; for example, positions 0 and 2 holding ids 11 and 13 build
         * "11,13," and the trailing comma is cut to give "11,13".
         */
        public String getSelectedIds() {
            String idsStr = "";
            if (selectedPositions.size() == 0) {
                return "";
            }
            for (Map.Entry<Integer, Boolean> entry : selectedPositions.entrySet()) {
                if (entry.getValue()) {
                    idsStr += Long.toString((getItems().get(entry.getKey())).getWorkOrderId()) + ",";
                }
            }

            // With no true entries idsStr stays empty, and cutting one character from it would
            // throw StringIndexOutOfBoundsException.
            if (TextUtils.isEmpty(idsStr)) return "";
            return idsStr.substring(0, idsStr.length() - 1);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new WorkOrderPresenter(this, this);
    }

    @Override
    public void showWarning(String s) {
        ToastUtil.showToast(this, s);
    }

    @Override
    public void initWidgets() {
        setTitle("缺陷工单");
    }


    /**
     * Tab clicks set filterStatus, style the tab and break to the shared reload below; the select
     * and batch buttons return early and load nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_group:
                animateFloatIn();
                adapter.enableSelectMode();
                return;
            case R.id.flay_menu_nofinish://未完成
                filterStatus = 1;//未完成
                updateTabStyles(menuTextViews, tvNofinish.getId());
                leaveSelectMode();
                // Re-shows the bar from the current hasData before the reload; showDefectWorks
                // decides again from the fresh response.
                if (filterStatus == 1 && hasData) {
                    showFloatBar();
                }
                break;

            case R.id.flay_menu_ongoing://执行中
                filterStatus = 2;//执行中
                updateTabStyles(menuTextViews, tv_ongoing.getId());
                hideFloatBar();
                break;

            case R.id.flay_menu_finish://已完成
                filterStatus = 3;//已完成
                updateTabStyles(menuTextViews, tvFinish.getId());
                hideFloatBar();
                break;

            case R.id.flay_menu_all://全部
                filterStatus = 0;//全部
                updateTabStyles(menuTextViews, tvAll.getId());
                hideFloatBar();
                break;

            case R.id.iv_bat_exec:
                //批量执行勾选的缺陷工单
                Log.w("mySelected", "mySelected = " + adapter.getSelectedIds());
                // Submits the comma-joined work order ids; an empty string is sent when nothing is
                // selected.
                presenter.submitWorkOrders(adapter.getSelectedIds());
                return;
        }
        // Each tab switch restarts from a fresh list: refreshing makes the response replace
        // instead of append, and paged tabs reset to offset 0, size 10.
        llEmptyLayout.setVisibility(View.GONE);
        pbCenter.setVisibility(View.VISIBLE);
        //加载数据
        refreshing = true;
        if (filterStatus == 1 || filterStatus == 2) {//没有完成的缺陷工单
            presenter.loadOfflineData(filterStatus);
        } else {

            pageOffset = 0;
            pageSize = 10;
            presenter.loadWorkOrders(pageOffset, pageSize, filterStatus);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets refreshRunningList receive LocationPlaceholder events, including the one posted by
        // showWorkId; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Offline tabs have no paging, so load-more reloads them as a refresh; paged tabs append.
     * Starting from a refresh at (0, 10), the first load-more asks for (10, 20) and the next for
     * (20, 30).
     */
    @Override
    public void onLoadMore() {
        if (filterStatus == 1 || filterStatus == 2) {//没有完成的缺陷工单
            refreshing = true;
            presenter.loadOfflineData(filterStatus);
        } else {
            refreshing = false;
            pageOffset = pageSize;
            pageSize += 10;
            presenter.loadWorkOrders(pageOffset, pageSize, filterStatus);
        }
        //加载更多作业
    }

    @Override
    public void onRefresh() {
        if (filterStatus == 1) {
            // On tab 1 a refresh first collapses the batch bar and drops the selection, which is
            // keyed by row position.
            leaveSelectMode();
        }
        refreshing = true;
        if (filterStatus == 1 || filterStatus == 2) {//没有完成的缺陷工单
            presenter.loadOfflineData(filterStatus);
        } else {

            //加载最新数据
            pageOffset = 0;
            pageSize = 10;
            presenter.loadWorkOrders(pageOffset, pageSize, filterStatus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paged tabs reload from offset 0 but keep the current pageSize, so after one load-more
        // the request is (0, 20).
        if(!openedDetail){
            refreshing = true;
            if (filterStatus == 1 || filterStatus == 2) {//没有完成的缺陷工单
                presenter.loadOfflineData(filterStatus);
            } else {
                pageOffset = 0;
                pbCenter.setVisibility(View.VISIBLE);
                presenter.loadWorkOrders(pageOffset, pageSize, filterStatus);
            }
        }
    }

    /**
     * Any LocationPlaceholder event, such as the one posted in showWorkId, switches to the ongoing
     * tab and reloads it.
     */
    @Subscribe
    public void refreshRunningList(LocationPlaceholder place){
        onClick(flay_menu_ongoing);
    }
}

/*
 * Shows plan work orders in four tabs and lets the user pick rows for a batch submit. Tab clicks,
 * pull-to-refresh, load more and returning from the detail screen all call the presenter, which
 * answers through showPlanWorks on success or showMessage on failure. The refreshing flag decides
 * whether that answer replaces or extends planWorks, the list the adapter renders. Tabs 1 and 2
 * reload without paging, while tabs 0 and 3 page through pageStart and pageSize. Selection state
 * lives in the inner adapter and is shown through tv_for_msg and the animated batch button, and a
 * LocationPlaceholder event switches the screen to the ongoing tab.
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
import com.cybevex.db.greendao.model.OffLineLocalPlanData;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.PlanWorkModel;
import com.cybevex.p.model.location.LocationPlaceholder;
import com.cybevex.workorder.presenter.PlanWorkPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.PositionService;
import com.cybevex.p.ui.view.PlanWorkView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlanActivity extends BaseActivity<PlanWorkPresenter> implements View.OnClickListener, XListView.IXListViewListener, PlanWorkView {
    public static String EXTRA_PLAN_WORK = "plan_work";
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.lv_gd)
    XListView lvPlanForms;
    @BindView(R.id.tv_nofinish)
    TextView tvNofinish;
    @BindView(R.id.flay_menu_nofinish)
    FrameLayout flayMenuNofinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.flay_menu_finish)
    FrameLayout flayMenuFinish;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.flay_menu_all)
    FrameLayout flayMenuAll;
    @BindView(R.id.flay_menu_ongoing)
    FrameLayout flay_menu_ongoing;
    @BindView(R.id.tv_ongoing)
    TextView tv_ongoing;
    @BindView(R.id.rl_float)
    RelativeLayout rl_float;
    @BindView(R.id.iv_bat_exec)
    ImageView iv_bat_exec;
    @BindView(R.id.iv_group)
    ImageView iv_group;
    @BindView(R.id.tv_for_msg)
    TextView tv_for_msg;

    private int currentTab = 1;    //当前显示项目(0:全部,1:未完成,2:执行中,3:已完成)
    /**
     * pageStart and pageSize go to the paged loads for tabs 0 and 3; onLoadMore moves pageStart to
     * the old pageSize and grows pageSize by 10, so 0/10 becomes 10/20, then 20/30.
     */
    private int pageStart = 0;
    private int pageSize = 10;
    /**
     * True makes the next showPlanWorks result replace the list and stop the refresh header; false
     * makes it append and stop the load-more footer. Only onLoadMore on tabs 0 and 3 sets it
     * false.
     */
    private boolean refreshing = true;
    /**
     * Starts true so onResume does not reload on top of initData's first load. A row click that
     * opens the detail screen sets it false, and nothing here sets it back, so every later resume
     * reloads the current tab.
     */
    private boolean resumeReady = true;
    private PlanWorkAdapter adapter;
    private List<PlanWorkModel.PlanWorks> planWorks = new ArrayList<>();
    private List<OffLineLocalPlanData> offlinePlans = new ArrayList<>();
    private List<TextView> menuTextViews = new ArrayList<>();

    // 批量执行按钮是否显示
    private boolean batchShown=false;

    //是否有数据返回
    private boolean hasData = false;

    /**
     * Returns the list to normal mode: the batch button shrinks away, the selection and its
     * counter reset to zero, and the adapter redraws without check marks.
     */
    private void leaveSelectMode() {
        hideBatchButton();
        adapter.clearSelection();
        adapter.exitSelectMode();
    }

    private void showFloatBar() {
        rl_float.setVisibility(View.VISIBLE);
    }

    private void hideFloatBar() {
        rl_float.setVisibility(View.GONE);
    }

    /**
     * Grows iv_bat_exec's width from 0 to 80dp over 800 ms with a bounce, then reveals the
     * selection counter in tv_for_msg.
     */
    private void showBatchButton() {
        int start = 0;
        int end = DisplayUtil.dpToPx(this, 80f);
        final ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is applied as the button's width; the cast needs the button's
                // parent to give it RelativeLayout params.
                int height = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bat_exec.getLayoutParams();
                params.width = height;
                if(params != null){
                    iv_bat_exec.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_for_msg.setVisibility(View.VISIBLE);
            }
        });
        // Only a change of state animates, so repeated taps on the group icon do not restart the
        // bounce.
        if(batchShown) return;
        batchShown = true;
        animator.start();
    }

    /**
     * Mirror of showBatchButton: shrinks the width from 80dp to 0 and hides the counter when done,
     * and only runs while the button is shown.
     */
    private void hideBatchButton() {
        int end = 0;
        int start = DisplayUtil.dpToPx(this, 80f);
        final ValueAnimator animator = ValueAnimator.ofInt(start,end);
        animator.setDuration(800);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bat_exec.getLayoutParams();
                params.width = height;
                if(params != null){
                    iv_bat_exec.setLayoutParams(params);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tv_for_msg.setVisibility(View.GONE);
            }
        });
        if(!batchShown) return;
        batchShown = false;
        animator.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_plan_and_defect_list;
    }

    /**
     * The id is not used: this starts PositionService and posts a LocationPlaceholder. Because
     * this activity is registered on the same default bus, refreshRunningList receives the event
     * and switches to the ongoing tab.
     */
    @Override
    public void showPlanId(long id) {
        startService(new Intent(activity, PositionService.class));
        EventBus.getDefault().post(new LocationPlaceholder());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The adapter holds the same planWorks list object that showPlanWorks clears and fills, so
        // notifyDataSetChanged there is enough to redraw.
        adapter = new PlanWorkAdapter(this, planWorks, R.layout.item_plan_work_list);
        lvPlanForms.setAdapter(adapter);
        lvPlanForms.setXListViewListener(this);
        // Pull refresh and load more stay off until the first result or failure arrives and turns
        // them on.
        lvPlanForms.setPullRefreshEnable(false);
        lvPlanForms.setPullLoadEnable(false);

        // Tab labels handed to updateTabStyles, in the order unfinished, finished, all, ongoing.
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

        // The first load is tab 1, unless an "action" of "show_ongoing_list" switches to tab 2
        // through onClick, which loads that tab itself: two loads could land in either order.
        if (intent == null || !"show_ongoing_list".equals(intent.getStringExtra("action")))
            presenter.queryLocalPlans(currentTab);
        if (intent!=null && intent.hasExtra("action")) {
            String action = intent.getStringExtra("action");
            if ("show_ongoing_list".equals(action)) {
                // 加载执行中的列表
                onClick(flay_menu_ongoing);
            }
        }
    }

    /**
     * Failure path for any load. The spinner goes, the empty view shows only if nothing is listed,
     * pull refresh is enabled so the user can retry, and load more is turned off. The message goes
     * both into the empty view, with a pull-to-refresh hint appended, and to the tracker.
     */
    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        if (planWorks.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
        }
        lvPlanForms.setPullRefreshEnable(true);
        lvPlanForms.setPullLoadEnable(false);
        tvLoadFail.setText(message + "，下拉刷新试试！");
        getTracker().show(message);
        // Only refresh-mode loads have a refresh header running to stop.
        if (refreshing) {
            lvPlanForms.stopRefresh();
        }
    }

    @Override
    public void showPlanWorks(List<PlanWorkModel.PlanWorks> planWorks) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.GONE);
        lvPlanForms.setPullRefreshEnable(true);
        lvPlanForms.setPullLoadEnable(true);
        if (refreshing) {
            this.planWorks.clear();
            // An empty refresh shows the empty view and disables load more. For example, switching
            // to tab 3 with no results shows the finished-tab text and keeps whatever hasData the
            // earlier tab left.
            if (planWorks.isEmpty()) {
                llEmptyLayout.setVisibility(View.VISIBLE);
                lvPlanForms.setPullLoadEnable(false);
                switch (currentTab) {
                    case 0:     // all
                        // The all and unfinish tabs clear hasData on an empty result.
                        hasData = false;
                        tvLoadFail.setText("没有计划工单");
                        break;
                    case 1:     // unfinish
                        hasData = false;
                        tvLoadFail.setText("没有未完成的工单");
                        break;
                    case 2:     // ongoing
                        tvLoadFail.setText("没有执行中的工单");
                        break;
                    case 3:     // finish
                        tvLoadFail.setText("没有已完成的工单");
                        break;
                }
             } else {
                // Any non-empty refresh on any tab sets hasData; tabs 2 and 3 never clear it.
                hasData = true;
                this.planWorks.addAll(planWorks);
            }
            lvPlanForms.stopRefresh();
        } else {
            if (!planWorks.isEmpty()) {
                this.planWorks.addAll(planWorks);
            } else {
                lvPlanForms.setPullLoadEnable(false);
                getTracker().show("已全部加载");
            }
            lvPlanForms.stopLoadMore();
        }
        // The float bar shows only on tab 1 after a non-empty refresh; any other tab, or an empty
        // tab 1, hides it.
        if (!hasData || currentTab != 1) {
            hideFloatBar();
        } else {
            showFloatBar();
        }
        // One redraw covers the replace, append and empty cases.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        // initData calls the presenter directly, so it must be created before initData runs.
        presenter = new PlanWorkPresenter(this, this);
    }

    @Override
    public void showWarning(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void initWidgets() {
        setTitle("计划工单");
    }

    @Override
    public void onClick(View v) {
        // Tab cases set currentTab, restyle the labels and fall through to the shared reload
        // below; the group and batch icons return early and load nothing.
        switch (v.getId()) {
            case R.id.flay_menu_nofinish:    // unfinish
                currentTab = 1;
                updateTabStyles(menuTextViews, tvNofinish.getId());
                // Selection is dropped on entering tab 1, since selected positions refer to rows
                // of the list about to be replaced.
                leaveSelectMode();
                if (hasData && currentTab == 1) {
                    showFloatBar();
                }
                break;
            case R.id.flay_menu_finish:      // finish
                currentTab = 3;
                updateTabStyles(menuTextViews, tvFinish.getId());
                hideFloatBar();
                break;
            case R.id.flay_menu_all:         // all
                currentTab = 0;
                updateTabStyles(menuTextViews, tvAll.getId());
                hideFloatBar();
                break;
            case R.id.flay_menu_ongoing:
                currentTab = 2;
                updateTabStyles(menuTextViews, tv_ongoing.getId());
                hideFloatBar();
                break;
            case R.id.iv_group:
                // Turns on selection: the batch button bounces in and status 1 rows show check
                // marks, except on tab 0.
                showBatchButton();
                adapter.enterSelectMode();
                return;
            case R.id.iv_bat_exec:
                // Ids arrive as a comma-separated string such as "11,35", or an empty string when
                // nothing is selected, and go to the presenter as they are.
                String selectedIds = adapter.getSelectedIds();
                Log.w("mySelected", "mySelected = " + adapter.getSelectedIds());
                presenter.submitWorkOrders(selectedIds);
                return;
        }
        // Every tab switch reloads in refresh mode behind a spinner, so the result replaces the
        // list.
        llEmptyLayout.setVisibility(View.GONE);
        pbCenter.setVisibility(View.VISIBLE);

        refreshing = true;
        // Tabs 1 and 2 load without paging; tab 0 uses loadPlanWorks and tab 3 uses
        // fetchPlanWorks, both restarting at pageStart 0 with pageSize 10.
        if (currentTab == 1 || currentTab == 2) {
            presenter.queryLocalPlans(currentTab);
        } else if (currentTab == 0) {
            pageStart = 0;
            pageSize = 10;
            presenter.loadPlanWorks(pageStart, pageSize, currentTab);
        } else {
            pageStart = 0;
            pageSize = 10;
            presenter.fetchPlanWorks(pageStart, pageSize, currentTab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole life and released in onDestroy; registering needs
        // the @Subscribe method at the end of the class.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        if (currentTab == 1 || currentTab == 2) {
            refreshing = true;
            presenter.queryLocalPlans(currentTab);
        } else {
            refreshing = false;
            pageStart = pageSize;
            pageSize += 10;
            presenter.fetchPlanWorks(pageStart, pageSize, currentTab);
        }
    }

    @Override
    public void onRefresh() {
        // Rows toggle selection only on tab 1, so only that tab clears select mode before its rows
        // are replaced.
        if (currentTab == 1) {
            leaveSelectMode();
        }
        refreshing = true;
        if (currentTab == 1 || currentTab == 2) {
            presenter.queryLocalPlans(currentTab);
        } else {
            pageStart = 0;
            pageSize = 20;
            presenter.fetchPlanWorks(pageStart, pageSize, currentTab);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("PlanActivity", "onResume");
        // Reloads the current tab in refresh mode once resumeReady has been cleared. Tabs 0 and 3
        // keep the current pageSize, so after two load mores (pageSize 30) the reload asks for 0
        // and 30.
        if (!resumeReady) {
            refreshing = true;
            if (currentTab == 1 || currentTab == 2) {
                presenter.queryLocalPlans(currentTab);
            } else {
                pageStart = 0;
                pbCenter.setVisibility(View.VISIBLE);
                presenter.fetchPlanWorks(pageStart, pageSize, currentTab);
            }
        }
    }

    /**
     * Renders plan rows and keeps the multi-select state. selectMode turns the check marks on and
     * off, and selectedPositions maps list positions to true for picked rows. Deselected positions
     * are removed, so size() is the count shown in tv_for_msg.
     */
    private class PlanWorkAdapter extends BaseListAdapter<PlanWorkModel.PlanWorks> {

        private boolean selectMode;
        private Map<Integer, Boolean> selectedPositions = new HashMap<>();

        public PlanWorkAdapter(Context context, List<PlanWorkModel.PlanWorks> items, int layoutId) {
            super(context, items, layoutId);
        }

        public void enterSelectMode() {
            selectMode = true;
            notifyDataSetChanged();
        }

        /**
         * 退出多选模式
         */
        public void exitSelectMode() {
            selectMode = false;
            notifyDataSetChanged();
        }

        /**
         * 清除所有选中状态
         */
        public void clearSelection(){
            selectedPositions.clear();
            tv_for_msg.setText("0");
        }

        /**
         * Joins the work order ids of selected rows with commas and drops the trailing comma.
         * Order follows HashMap iteration, not row order: positions 0 and 2 with ids 11 and 35
         * give "11,35" or "35,11". No selection returns an empty string.
         */
        public String getSelectedIds() {
            String ret = "";
            if (selectedPositions.size() == 0) {
                return ret;
            }
            for (Map.Entry<Integer, Boolean> m : selectedPositions.entrySet()) {
                if (m.getValue()) {
                    ret += Long.toString(getItems().get(m.getKey()).getWorkOrderId()) + ",";
                }
            }
            if (TextUtils.isEmpty(ret)) {
                return ret;
            }
            return ret.substring(0, ret.length() - 1);
        }

        @Override
        public void convert(CommonViewHolder holder, final PlanWorkModel.PlanWorks work, int position) {
            holder.setText(R.id.tv_plan_code, work.getPlanCode());
            holder.setText(R.id.tv_plan_team_name, work.getTeamName());
            holder.setText(R.id.tv_plan_name, work.getPlanName());
            holder.setText(R.id.tv_plan_work_code, work.getOrderCode());
            TextView planTime = (TextView) holder.findView(R.id.tv_plan_time);
            // The check view is hidden on every bind before any branch, since a reused row may
            // still show it from its previous item.
            ImageView iv_check = (ImageView) holder.findView(R.id.iv_check);

            // 重置
            iv_check.setVisibility(View.GONE);
            ImageView imageView = (ImageView) holder.findView(R.id.iv_plan_status);
            if (work.getStatus() == 1) {
                imageView.setImageResource(R.mipmap.ic_qx_no_finish);
                // A zero time means none is set and shows as empty text.
                planTime.setText(work.getPlanExecTime() != 0L ? DateUtil.formatDate(work.getPlanExecTime(), "yyyy-MM-dd HH:mm") : "");

                Drawable drawable= ContextCompat.getDrawable(activity, R.mipmap.icon_find_time);
                 /// 必须设置图片大小，否则不显示
                 drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                 planTime.setCompoundDrawables(drawable, null,null, null);
                 planTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
                planTime.setTextColor(ContextCompat.getColor(activity, R.color.blue));

                //是否处于选择模式
                if (selectMode) {
                    iv_check.setVisibility(View.VISIBLE);
                    // A missing entry counts as unselected, which is how deselected rows are
                    // stored.
                    if(selectedPositions.get(position) == null || !selectedPositions.get(position)){
                        iv_check.setImageResource(R.mipmap.icon_unselected);
                    }else {
                        iv_check.setImageResource(R.mipmap.icon_selected);
                    }
                } else {
                    iv_check.setVisibility(View.GONE);
                }

            } else if (work.getStatus() == 3) {
                imageView.setImageResource(R.mipmap.ic_qx_finish);
                planTime.setText(work.getFinishTime() != 0L ? DateUtil.formatDate(work.getFinishTime(), "yyyy-MM-dd HH:mm") : "");

                Drawable drawable= ContextCompat.getDrawable(activity, R.mipmap.icon_finish_time);
                /// 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                planTime.setCompoundDrawables(drawable, null,null, null);
                planTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
                planTime.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_9));

            } else if (work.getStatus() == 2) {
                imageView.setImageResource(R.mipmap.icon_exec);
                planTime.setText(work.getPlanExecTime() != 0L ? DateUtil.formatDate(work.getPlanExecTime(), "yyyy-MM-dd HH:mm") : "");

                Drawable drawable= ContextCompat.getDrawable(activity, R.mipmap.icon_repair_time);
                /// 必须设置图片大小，否则不显示
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                planTime.setCompoundDrawables(drawable, null,null, null);
                planTime.setCompoundDrawablePadding(DisplayUtil.dpToPx(activity, 5));
                planTime.setTextColor(ContextCompat.getColor(activity, R.color.text_gray_9));
            }

            // The all tab never shows check marks, even for status 1 rows in select mode.
            if (currentTab == 0) {
                iv_check.setVisibility(View.GONE);
            }

            // The row's position is kept in its tag and read back on click.
            holder.getRootView().setTag(R.id.tag_pos, position);
            holder.getRootView().setOnClickListener(v -> {
                // Outside select mode, or on any tab but 1, a tap opens the detail screen and
                // clears resumeReady so this list reloads on return. On tab 1 in select mode it
                // toggles the row and updates the counter instead.
                if (!selectMode || currentTab != 1) {
                    resumeReady = false;
                    startActivity(new Intent(activity, PlanDetailAct.class).putExtra(EXTRA_PLAN_WORK, work));
                } else {
                    int pos = (int) v.getTag(R.id.tag_pos);
                    if(selectedPositions.get(pos)==null || !selectedPositions.get(pos))
                        selectedPositions.put(pos, true);
                    else
                        selectedPositions.remove(pos);
                    notifyDataSetChanged();
                    tv_for_msg.setText(Integer.toString(selectedPositions.size()));
                }
            });
        }


    }

    /**
     * 实时刷新页面
     */
    @Subscribe
    public void refreshRunningList(LocationPlaceholder locationPlaceholder) {
        // Any LocationPlaceholder on the default bus, including the one showPlanId posts, acts
        // like a tap on the ongoing tab and reloads it behind a spinner.
        onClick(flay_menu_ongoing);
    }

}

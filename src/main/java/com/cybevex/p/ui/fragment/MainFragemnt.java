/*
 * Drives a home screen built from a banner, two menu grids, a summary of running tasks, three
 * detail lists (inspections, plans, defects) and an event list. initData builds list adapters over
 * lists that the fragment owns and wires the click, refresh and scroll listeners. HomePresenter is
 * created with this fragment as its MenuView, and the show* callbacks refill those lists and
 * notify the adapters. showCurrentTask stores currentTask, which onItemClick indexes when it opens
 * plan, inspection or defect screens. onScroll fades the function bar and status bar in as the
 * banner scrolls away, and the flags it sets gate the title's group picker and the function icons.
 * Each onResume calls refresh, which requests menus, current tasks and events again.
 */
package com.cybevex.p.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.model.CurrentTaskModel;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.p.model.ItemInfo;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.model.MenuItem;
import com.cybevex.p.model.Menus;
import com.cybevex.p.model.PlanWorkModel;
import com.cybevex.workorder.presenter.HomePresenter;
import com.cybevex.p.ui.a.DefectActivity;
import com.cybevex.p.ui.a.DefectDetailAct;
import com.cybevex.p.ui.a.EventDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.a.InspectionActivity;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.a.PlanActivity;
import com.cybevex.p.ui.a.PlanDetailAct;
import com.cybevex.app.ui.adapter.AppEventAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CurrentTaskAdapter;
import com.cybevex.app.ui.adapter.CurrentTaskStartTimeAdapter;
import com.cybevex.app.ui.adapter.CurrentTaskTimeAdapter;
import com.cybevex.app.ui.adapter.CurrentTypeAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.PositionService;
import com.cybevex.app.util.EnumUtil;
import com.cybevex.app.util.ActivityCollector;
import com.cybevex.p.ui.view.MenuView;
import com.cybevex.p.widget.GroupPopupWindow;
import com.cybevex.p.widget.NoScrollListView;
import com.cybevex.p.widget.RefreshLayout;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.widget.GradationScrollView;
import com.cybevex.view.widget.MenuGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One instance handles the function icons (onClick), all five lists (onItemClick) and the scroll
 * view (onScroll). onItemClick tells the lists apart by comparing parent.getAdapter() with the
 * adapter fields, so those fields must stay the same adapter objects that were set on the lists.
 */
public class MainFragemnt extends BaseFragment<HomePresenter> implements View.OnClickListener, AdapterView.OnItemClickListener, MenuView, GradationScrollView.ScrollViewListener {

    @BindView(R.id.llayout_title)
    RelativeLayout llayoutTitle;

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    @BindView(R.id.gridview_of_menu)
    MenuGridView gridviewOfMenu;
    @BindView(R.id.gridview_of_menu_second)
    MenuGridView gridviewOfMenuSecond;

    @BindView(R.id.content_main)
    RelativeLayout contentMain;

    @BindView(R.id.lv_current_task)
    NoScrollListView lvCurrentTask;

    @BindView(R.id.ll_plans)
    LinearLayout ll_plans;

    /**
     * Shows summaryItems, which holds one row per non-empty task kind and is rebuilt in
     * showCurrentTask.
     */
    private CurrentTypeAdapter currentTaskAdapter;
    /**
     * Each of these adapters is built in initData over the matching list below. resetLists and
     * showCurrentTask change those lists and call notifyDataSetChanged instead of replacing the
     * adapters.
     */
    private CurrentTaskStartTimeAdapter inspectionAdapter;
    private CurrentTaskTimeAdapter planAdapter;
    private CurrentTaskAdapter defectAdapter;

    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.lv_sjls)
    NoScrollListView lv_sjls;
    @BindView(R.id.lv_inspections)
    NoScrollListView lv_inspections;
    @BindView(R.id.lv_plans)
    NoScrollListView lv_plans;
    @BindView(R.id.lv_defects)
    NoScrollListView lv_defects;
    @BindView(R.id.vertical_view)
    View verticalView;

    @BindView(R.id.iv_f_jihua)
    ImageView iv_f_jihua;
    @BindView(R.id.iv_f_xunjian)
    ImageView iv_f_xunjian;
    @BindView(R.id.iv_f_quexian)
    ImageView iv_f_quexian;
    @BindView(R.id.iv_events)
    ImageView iv_events;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.ll_functions)
    LinearLayout llFunction;

    @BindView(R.id.main_frg_toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.gradationScrollView)
    GradationScrollView gradationScrollView;

    private List<LatelyWorkOrderModel.LatelyWork> latelyWorks = new ArrayList<>();

    private List<AppEventModel.EventItem> eventItems = new ArrayList<>();
    private AppEventAdapter sjlsAdapter;

    /**
     * Read from the toolbar on every scroll event rather than once, because a view's height is
     * only known after layout.
     */
    private int toolbarHeight;
    private List<ItemInfo> summaryItems = new ArrayList<>();
    /**
     * Position in the user's group list of the group whose name is in the title. It is passed to
     * GroupPopupWindow and updated when the user picks a group.
     */
    private int selectedGroupIndex = 0;
    /**
     * isTitleOpaque becomes true once the scroll passes the banner, where the function bar is
     * fully shown, and onClick ignores icon taps until then. isAtTop stays true within
     * scrollThreshold pixels of the top and gates the group picker on the title.
     */
    private boolean isTitleOpaque, isAtTop = true;
    /**
     * Scroll offset up to which the page still counts as at the top. For example, y = 10 keeps
     * isAtTop true and y = 16 clears it.
     */
    private int scrollThreshold = 15;
    /**
     * Backing lists for the three detail lists. showCurrentTask copies the model's lists into
     * them, so row n of a list matches entry n of the same list in currentTask, and onItemClick
     * relies on that.
     */
    private List<CurrentTaskModel.RunningItem> inspectionItems = new ArrayList<>(), planItems = new ArrayList<>(), defectItems = new ArrayList<>();
    /**
     * Last model given to showCurrentTask. onItemClick reads it for every task row, so a task
     * click expects a load to have completed first.
     */
    private CurrentTaskModel currentTask;

    public static String nearestWorkKey = "nearest_work";
    private int statusBarHeight;

    private MenuAdapter menuAdapter;

    /**
     * Maps a grid or icon position to an activity class through EnumUtil.ClassEnum. A null class
     * means no screen is wired for that position, and a toast saying the feature is still to be
     * developed is shown instead. The cast requires the host activity to be a BaseActivity.
     */
    private void openFunction(int position) {
        Class cls = EnumUtil.ClassEnum.getClass(position);
        if (cls != null) {
            startActivity(new Intent(fActivity, cls));
        } else {
            ((BaseActivity) fActivity).getToastHelper().show("该功能待开发");
        }
    }

    /**
     * Empties and hides the three detail lists before asking the presenter for current tasks, so
     * rows from the previous load or group do not stay on screen until showCurrentTask fills the
     * lists again. Plans are hidden through their container ll_plans rather than through lv_plans.
     */
    private void resetLists() {
        inspectionItems.clear();
        planItems.clear();
        defectItems.clear();
        planAdapter.notifyDataSetChanged();
        inspectionAdapter.notifyDataSetChanged();
        defectAdapter.notifyDataSetChanged();

        lv_inspections.setVisibility(View.GONE);
        ll_plans.setVisibility(View.GONE);
        lv_defects.setVisibility(View.GONE);

        presenter.loadCurrentTask();
    }

    /**
     * Called from onResume, from pull-to-refresh and after a group is picked. The spinner is
     * switched on here and switched off in hideLoading. Current tasks are requested through
     * resetLists.
     */
    public void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadMenus();

        resetLists();

        presenter.loadEvents(3);
    }

    @Override
    public void showCurrentTask(CurrentTaskModel model) {
        currentTask = model;
        summaryItems.clear();

        if (model.endTrack) {
            Intent intent = new Intent(getActivity(), PositionService.class);
            getActivity().stopService(intent);
        } else {
            Intent intent = new Intent(getActivity(), PositionService.class);
            getActivity().startService(intent);
        }

        // A non-empty list adds one summary row. Code 1 marks plans, 2 inspections and 3 defects,
        // and onItemClick switches on this code. The title reads "一共N条" ("N in total"). A null or
        // empty list adds no row, so there are zero to three rows.
        if (model.plans != null && !model.plans.isEmpty()) {
            ItemInfo itemInfo = new ItemInfo();
            int size = model.plans.size();
            itemInfo.code = 1;
            itemInfo.title = "一共" + size + "条";
            String description = "";
            // Numbers the order names from 1 and joins them with "、", leaving no separator after
            // the last one. For example, plans named A, B and C give "1.A、2.B、3.C".
            for (int i = 0; i <= size - 1; i++) {
                if (i == size - 1) {
                    description += Integer.toString(i + 1) + "." + model.plans.get(i).orderName;
                } else {
                    description += Integer.toString(i + 1) + "." + model.plans.get(i).orderName + "、";
                }
            }

            itemInfo.description = description;
            summaryItems.add(itemInfo);
        }

        if (model.inspections != null && !model.inspections.isEmpty()) {
            ItemInfo itemInfo = new ItemInfo();
            int size = model.inspections.size();
            itemInfo.code = 2;
            itemInfo.title = "一共" + size + "条";
            String description = "";
            for (int i = 0; i <= size - 1; i++) {
                if (i == size - 1) {
                    description += Integer.toString(i + 1) + "." + model.inspections.get(i).orderName;
                } else {
                    description += Integer.toString(i + 1) + "." + model.inspections.get(i).orderName + "、";
                }
            }

            itemInfo.description = description;
            summaryItems.add(itemInfo);
        }

        if (model.defects != null && !model.defects.isEmpty()) {
            ItemInfo itemInfo = new ItemInfo();
            int size = model.defects.size();
            itemInfo.code = 3;
            itemInfo.title = "一共" + size + "条";
            String description = "";
            for (int i = 0; i <= size - 1; i++) {
                if (i == size - 1) {
                    description += Integer.toString(i + 1) + "." + model.defects.get(i).orderName;
                } else {
                    description += Integer.toString(i + 1) + "." + model.defects.get(i).orderName + "、";
                }
            }

            itemInfo.description = description;
            summaryItems.add(itemInfo);
        }

        // A single notify covers all three rows added above.
        currentTaskAdapter.notifyDataSetChanged();

        // For each kind, the else-if condition is the exact opposite of the if, so exactly one
        // branch runs: either the list is replaced and shown, or it is emptied and hidden.
        if (model != null && model.inspections != null && !model.inspections.isEmpty()) {
            inspectionItems.clear();
            inspectionItems.addAll(model.inspections);
            inspectionAdapter.notifyDataSetChanged();
            lv_inspections.setVisibility(View.VISIBLE);
        } else if (model == null || model.inspections == null || model.inspections.isEmpty()) {
            inspectionItems.clear();
            inspectionAdapter.notifyDataSetChanged();
            lv_inspections.setVisibility(View.GONE);
        }

        if (model != null && model.plans != null && !model.plans.isEmpty()) {
            planItems.clear();
            planItems.addAll(model.plans);
            planAdapter.notifyDataSetChanged();
            // For plans, the container ll_plans is shown or hidden rather than the list view
            // itself, matching resetLists.
            ll_plans.setVisibility(View.VISIBLE);
        } else if (model == null || model.plans == null || model.plans.isEmpty()) {
            planItems.clear();
            planAdapter.notifyDataSetChanged();
            ll_plans.setVisibility(View.GONE);
        }

        if (model != null && model.defects != null && !model.defects.isEmpty()) {
            defectItems.clear();
            defectItems.addAll(model.defects);
            defectAdapter.notifyDataSetChanged();
            lv_defects.setVisibility(View.VISIBLE);
        } else if (model == null || model.defects == null || model.defects.isEmpty()) {
            defectItems.clear();
            defectAdapter.notifyDataSetChanged();
            lv_defects.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        toolbarHeight = toolbar.getHeight();
        // At the top the title background is transparent with fully white text, and the function
        // bar and status bar are fully transparent (alpha 0).
        if (y <= 0) {   //设置标题的背景颜色
            isTitleOpaque = false;
            isAtTop = true;
            llTitle.setBackgroundColor(Color.argb(0, 25, 118, 210));
            title.setTextColor(Color.argb(255, 255, 255, 255));
            llTitle.setVisibility(View.VISIBLE);

            llFunction.setBackgroundColor(Color.argb(0, 25, 118, 210));
            llFunction.setAlpha(0f);
            ActivityCollector.setStatusBarColor(getActivity(), Color.argb(0, 25, 118, 210));
        } else if (y > 0 && y <= rlTop.getMeasuredHeight() - toolbar.getHeight()) {    //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            isTitleOpaque = false;
            isAtTop = false;
            if (y <= scrollThreshold) {
                isAtTop = true;
            }

            float scale = (float) y / (rlTop.getMeasuredHeight() - toolbarHeight);

            llFunction.setBackgroundColor(Color.argb((int) (255 * scale), 25, 118, 210));
            llFunction.setAlpha(scale);

            ActivityCollector.setStatusBarColor(getActivity(), Color.argb((int) (255 * scale), 25, 118, 210));
            llTitle.setBackgroundColor(Color.argb(0, 25, 118, 210));
            title.setTextColor(Color.argb((int) (255 * (1 - scale)), 255, 255, 255));
            llTitle.setVisibility(View.VISIBLE);
        } else {    //滑动到banner下面设置普通颜色
            isTitleOpaque = true;
            llTitle.setBackgroundColor(Color.argb(0, 25, 118, 210));
            title.setTextColor(Color.argb(0, 255, 255, 255));
            llTitle.setVisibility(View.INVISIBLE);

            llFunction.setBackgroundColor(Color.argb(255, 25, 118, 210));

            llFunction.setAlpha(1f);
            ActivityCollector.setStatusBarColor(getActivity(), Color.argb(255, 25, 118, 210));
        }
    }

    @Override
    public void showMenuItems(List<MenuItem> menuItems) {
        menuAdapter = new MenuAdapter(fActivity, menuItems, R.layout.item_menu_btn1);
        gridviewOfMenu.setAdapter(menuAdapter);
        gridviewOfMenu.setOnItemClickListener((parent, view1, position, id) -> {
            openFunction(position);
        });
    }

    @Override
    public void hideLoading() {
        menuAdapter.notifyDataSetChanged();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Binds a first-grid cell: title, icon and a badge with the item's news count.
     */
    private class MenuAdapter extends BaseListAdapter<MenuItem> {
        public MenuAdapter(Context context, List<MenuItem> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, MenuItem o, int positions) {
            holder.setText(R.id.tv_for_btn, o.getTitle());
            holder.setImageResource(R.id.iv_for_menu_btn, o.getImageId());
            TextView msg = (TextView) holder.findView(R.id.tv_for_msg);
            // A non-zero count shows the badge with that number. Zero hides the badge with GONE,
            // so it takes no space.
            if (o.getNews() != 0) {
                msg.setVisibility(View.VISIBLE);
                o.toString();
                msg.setText(o.getNews() + "");
            } else {
                msg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMenus(List<Menus> menus) {
        gridviewOfMenuSecond.setAdapter(new BaseListAdapter<Menus>(fActivity, menus, R.layout.item_menu_btn2) {
            @Override
            public void convert(CommonViewHolder holder, Menus o, int positions) {
                holder.setText(R.id.tv_menu_title, o.getTitle());
                holder.setText(R.id.tv_menu_msg, o.getMsg());
                holder.setImageResource(R.id.img_menu_icon, o.getImageId());
            }
        });

        gridviewOfMenuSecond.setOnItemClickListener((parent, view1, position, pos) -> {
            Class cls = EnumUtil.MenuClassEnum.getClass(position);
            if (cls != null) {
                startActivity(new Intent(fActivity, cls));
            } else {
                ((BaseActivity) fActivity).getToastHelper().show("该功能待开发");
            }
        });
    }

    @Override
    public void showEvents(List<AppEventModel.EventItem> _eventItems) {
        eventItems.clear();
        eventItems.addAll(_eventItems);
        sjlsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On SDK levels above 21, the toolbar gets top padding equal to the status bar height, so
        // its content sits below the status bar that onScroll tints.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(fActivity), 0, 0);
        }

        // Picks the group for the title. A stored "group_id" of 0, which is the default when
        // nothing is stored, means none has been chosen: the first group is saved and shown.
        // Otherwise the loop finds the group with the stored id. If no id matches, the title is
        // left unchanged and the index stays 0. An empty group list skips all of this.
        final List<UserGroup> groups = UserInfo.getInstance(fActivity).getGroups();
        if (!groups.isEmpty()) {
            long group_id = PrefsUtil.getLong(fActivity, "group_id", 0L);
            if (group_id == 0) {
                UserGroup group = groups.get(0);
                PrefsUtil.putLong(fActivity, "group_id", group.getGroupId());
                title.setText(group.getGroupName());
                selectedGroupIndex = 0;
            } else {
                for (int i = 0; i < groups.size(); i++) {
                    // The loop does not break, so if several groups share the stored id, the last
                    // one sets the title and index.
                    if (groups.get(i).getGroupId() == PrefsUtil.getLong(fActivity, "group_id", 0L)) {
                        title.setText(groups.get(i).getGroupName());

                        selectedGroupIndex = i;
                    }
                }
            }
        }

        // Each adapter is built over a list field of this fragment. Later updates change those
        // lists and notify, so the fields must not be given new lists.
        sjlsAdapter = new AppEventAdapter(this.mContext, eventItems, R.layout.item_for_sjls);
        lv_sjls.setAdapter(sjlsAdapter);

        currentTaskAdapter = new CurrentTypeAdapter(this.mContext, summaryItems, R.layout.item_for_current);
        lvCurrentTask.setAdapter(currentTaskAdapter);

        CurrentTaskModel.RunningItem inspectionItem = new CurrentTaskModel.RunningItem();
        CurrentTaskModel.RunningItem planItem = new CurrentTaskModel.RunningItem();
        CurrentTaskModel.RunningItem defectItem = new CurrentTaskModel.RunningItem();

        inspectionAdapter = new CurrentTaskStartTimeAdapter(this.mContext, inspectionItems, R.layout.item_cur_inspections);
        lv_inspections.setAdapter(inspectionAdapter);

        planAdapter = new CurrentTaskTimeAdapter(this.mContext, planItems, R.layout.item_cur_plans);
        lv_plans.setAdapter(planAdapter);

        defectAdapter = new CurrentTaskAdapter(this.mContext, defectItems, R.layout.item_cur_defects);
        lv_defects.setAdapter(defectAdapter);

        // Title taps are throttled to the first one in each 200 ms, ignored unless isAtTop, and
        // only offer the popup when there is more than one group. Picking a group saves its id,
        // caches the group, updates the index and then calls refresh, so every section reloads.
        RxView.clicks(title).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!isAtTop) return;
            if (groups.size() > 1) {
                GroupPopupWindow groupPopupWindow = new GroupPopupWindow(fActivity, groups, selectedGroupIndex) {
                    @Override
                    public void onGroupSelected(UserGroup g, int i) {
                        MainFragemnt.this.title.setText(g.getGroupName());
                        PrefsUtil.putLong(MainFragemnt.this.fActivity, "group_id", g.getGroupId());
                        UserGroup.setCacheUserGroup(MainFragemnt.this.fActivity, g);
                        MainFragemnt.this.selectedGroupIndex = i;

                        MainFragemnt.this.refresh();
                    }
                };
                groupPopupWindow.showAsDropDown(title);
            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(fActivity, R.color.blue));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });

        lv_sjls.setOnItemClickListener((parent, view, position, id) -> {
        });

        // Lets onScroll drive the fading title and bar. onDestroy removes this listener.
        gradationScrollView.setScrollViewListener(this);


        // Switches the host MainActivity's ViewPager to page index 2 without a smooth scroll, so
        // the host must be a MainActivity.
        iv_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).getViewPager().setCurrentItem(2, false);
            }
        });

        // All icons and lists go through this fragment's onClick and onItemClick.
        iv_f_jihua.setOnClickListener(this);
        iv_f_xunjian.setOnClickListener(this);
        iv_f_quexian.setOnClickListener(this);
        lvCurrentTask.setOnItemClickListener(this);
        lv_inspections.setOnItemClickListener(this);
        lv_plans.setOnItemClickListener(this);
        lv_defects.setOnItemClickListener(this);
        lv_sjls.setOnItemClickListener(this);

        statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, so the show* methods and hideLoading are
        // the callbacks it can use.
        presenter = new HomePresenter(fActivity, this);
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.f_main);
        fActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        switch (v.getId()) {
            case R.id.iv_f_jihua:
                if (!isTitleOpaque) return;
                position = 0;
                break;
            case R.id.iv_f_xunjian:
                if (!isTitleOpaque) return;
                position = 1;
                break;
            case R.id.iv_f_quexian:
                if (!isTitleOpaque) return;
                position = 2;
                break;
            default:
                return;
        }

        openFunction(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gradationScrollView.setScrollViewListener(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Serializable serializable;
        Intent intent;
        // A summary row switches on the code set in showCurrentTask. If the kind has exactly one
        // running item, that item's detail screen opens directly with a work object built from it.
        // If it has more, the kind's list activity opens with action "show_ongoing_list".
        if (parent.getAdapter() == currentTaskAdapter) {
            ItemInfo itemInfo = (ItemInfo) parent.getAdapter().getItem(position);
            switch (itemInfo.code) {
                case 1: {
                    if (currentTask.plans.size() == 1) {
                        CurrentTaskModel.RunningItem item = currentTask.plans.get(0);

                        // Copies the running item into a PlanWorks: startTime becomes the plan
                        // execution time and orderName the plan name. It is passed to
                        // PlanDetailAct under PlanActivity.EXTRA_PLAN_WORK.
                        PlanWorkModel.PlanWorks planWork = new PlanWorkModel.PlanWorks();
                        planWork.setTeamName(item.teamName);
                        planWork.setPlanExecTime(item.startTime);
                        planWork.setWorkOrderId(item.workOrderId);
                        planWork.setStatus(item.status);
                        planWork.setOrderCode(item.orderCode);

                        planWork.setStatusName(item.statusName);
                        planWork.setPlanCode(item.planCode);
                        planWork.setPlanName(item.orderName);
                        planWork.setFinishTime(item.finishTime);
                        serializable = planWork;

                        intent = new Intent(getActivity(), PlanDetailAct.class);
                        intent.putExtra(PlanActivity.EXTRA_PLAN_WORK, serializable);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), PlanActivity.class);
                        intent.putExtra("action", "show_ongoing_list");
                        startActivity(intent);
                    }
                    break;
                }
                case 2: {
                    // The multi-item branch returns early, because the putExtra and startActivity
                    // after this if-else belong only to the single-item InspectionAct intent.
                    if (currentTask.inspections.size() == 1) {
                        intent = new Intent(getActivity(), InspectionAct.class);
                        CurrentTaskModel.RunningItem item = currentTask.inspections.get(0);
                        InspectionWork inspectionWork = new InspectionWork();
                        inspectionWork.setTeamName(item.teamName);
                        inspectionWork.setPlanExecTime(item.startTime);
                        inspectionWork.setWorkOrderId(item.workOrderId);
                        inspectionWork.setStatus(item.status);
                        inspectionWork.setOrderCode(item.orderCode);
                        inspectionWork.setStatusName(item.statusName);
                        inspectionWork.setFinishTime(item.finishTime);
                        serializable = inspectionWork;
                    } else {
                        intent = new Intent(getActivity(), InspectionActivity.class);
                        intent.putExtra("action", "show_ongoing_list");
                        startActivity(intent);
                        return;
                    }

                    intent.putExtra("inspection_work_order", serializable);
                    startActivity(intent);
                    break;
                }
                case 3: {
                    if (currentTask.defects.size() == 1) {
                        CurrentTaskModel.RunningItem item = currentTask.defects.get(0);

                        // The defect's facilityName goes to the body name and orderName to the
                        // description.
                        DefectWorkModel.DefectWork defectWork = new DefectWorkModel.DefectWork();
                        defectWork.setTeamName(item.teamName);
                        defectWork.setPlanExecTime(item.startTime);
                        defectWork.setWorkOrderId(item.workOrderId);
                        defectWork.setStatus(item.status);
                        defectWork.setOrderCode(item.orderCode);
                        defectWork.setStatusName(item.statusName);
                        defectWork.setBodyName(item.facilityName);
                        defectWork.setDescription(item.orderName);
                        defectWork.setFinishTime(item.finishTime);
                        serializable = defectWork;

                        intent = new Intent(getActivity(), DefectDetailAct.class);
                        intent.putExtra(DefectActivity.EXTRA_WORK_ORDER, serializable);
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), DefectActivity.class);
                        intent.putExtra("action", "show_ongoing_list");
                        startActivity(intent);
                    }
                    break;
                }
            }
        } else if (parent.getAdapter() == sjlsAdapter) {
            // An event row passes its EventItem to EventDetailActivity under the extra
            // "EventItem".
            AppEventModel.EventItem eventItem = (AppEventModel.EventItem) parent.getAdapter().getItem(position);
            intent = new Intent(getActivity(), EventDetailActivity.class);
            intent.putExtra("EventItem", eventItem);
            startActivity(intent);
        } else if (parent.getAdapter() == inspectionAdapter) {
            // In the detail lists, position indexes currentTask's list directly. That matches the
            // tapped row because showCurrentTask filled the adapter's list from the same model
            // list.
            intent = new Intent(getActivity(), InspectionAct.class);
            CurrentTaskModel.RunningItem item = currentTask.inspections.get(position);
            InspectionWork inspectionWork = new InspectionWork();
            inspectionWork.setTeamName(item.teamName);
            inspectionWork.setPlanExecTime(item.startTime);
            inspectionWork.setWorkOrderId(item.workOrderId);
            inspectionWork.setStatus(item.status);
            inspectionWork.setOrderCode(item.orderCode);
            inspectionWork.setStatusName(item.statusName);
            inspectionWork.setFinishTime(item.finishTime);
            serializable = inspectionWork;

            intent.putExtra("inspection_work_order", serializable);
            startActivity(intent);
        } else if (parent.getAdapter() == planAdapter) {
            CurrentTaskModel.RunningItem item = currentTask.plans.get(position);

            PlanWorkModel.PlanWorks planWork = new PlanWorkModel.PlanWorks();
            planWork.setTeamName(item.teamName);
            planWork.setPlanExecTime(item.startTime);
            planWork.setWorkOrderId(item.workOrderId);
            planWork.setStatus(item.status);
            planWork.setOrderCode(item.orderCode);

            planWork.setStatusName(item.statusName);
            planWork.setPlanCode(item.planCode);
            planWork.setPlanName(item.orderName);
            planWork.setFinishTime(item.finishTime);
            serializable = planWork;

            intent = new Intent(getActivity(), PlanDetailAct.class);
            intent.putExtra(PlanActivity.EXTRA_PLAN_WORK, serializable);
            startActivity(intent);
        } else if (parent.getAdapter() == defectAdapter) {
            CurrentTaskModel.RunningItem item = currentTask.defects.get(position);

            DefectWorkModel.DefectWork defectWork = new DefectWorkModel.DefectWork();
            defectWork.setTeamName(item.teamName);
            defectWork.setPlanExecTime(item.startTime);
            defectWork.setWorkOrderId(item.workOrderId);
            defectWork.setStatus(item.status);
            defectWork.setOrderCode(item.orderCode);
            defectWork.setStatusName(item.statusName);
            defectWork.setFinishTime(item.finishTime);
            serializable = defectWork;

            intent = new Intent(getActivity(), DefectDetailAct.class);
            intent.putExtra(DefectActivity.EXTRA_WORK_ORDER, serializable);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refresh();
    }
}

/*
 * Form that assigns a defect to a work group, a user in that group, an optional related plan and a
 * due time, then submits it through the presenter. Presenter results come back through the view
 * callbacks: showGroup enables the group picker, and picking a group asks the presenter for that
 * group's users. showGroupUsers then opens the user picker, and showNoRotePlans sets up the plan
 * picker. The chosen ids are held in the groupId, userId and planId fields and read only when the
 * commit button fires. Every callback hides the center progress bar, which the group picker shows
 * while users load.
 */
package com.cybevex.p.ui.a;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.Group;
import com.cybevex.p.model.GroupModel;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.NoRotePlansModel;
import com.cybevex.workorder.presenter.GroupPresenter;
import com.cybevex.p.ui.view.GroupView;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.app.ui.adapter.SingleChoiceAdapter;
import com.cybevex.view.util.DisplayUtil;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CreateWorkOrderActivity extends BaseActivity<GroupPresenter> implements GroupView {

    @BindView(R.id.tv_todo_group) TextView tvTodoGroup;
    @BindView(R.id.tv_todo_user) TextView tvTodoUser;
    @BindView(R.id.tv_todo_time) TextView tvTodoTime;
    @BindView(R.id.tv_relation_plan) TextView tvRelationPlan;
    @BindView(R.id.btn_commit_request) Button btnCommitRequest;
    @BindView(R.id.pb_center) ProgressBar pbCenter;

    /**
     * These ids start at 0 and go to assignDefect as they are if never set; planId stays 0 unless
     * a plan is picked, because submit does not check the plan field.
     */
    private int groupId = 0;
    private long userId = 0;
    private long planId= 0;

    @Override
    public int getLayoutId() {
        return R.layout.a_reserve_form;
    }

    @Override
    public void initWidgets() {
        setTitle("创建预工单");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTodoTime.setOnClickListener(v -> {
            // Captured once per tap, before the picker opens; the picked date is compared against
            // this value, not against the time it is confirmed.
            long currentTime = DateUtil.roundTripMillis("yyyy-MM-dd HH:mm");
            //时间选择器
            Calendar selectedDate = Calendar.getInstance();

            // Calendar months are zero-based, so 0 is January and 11 is December; set() changes
            // only year, month and day, so the time of day stays at now.
            int minYear = selectedDate.get(Calendar.YEAR);
            Calendar startDate = Calendar.getInstance();
            startDate.set(minYear, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(minYear + 1, 11, 30);

            // 可选范围：今年1月1日至明年12月30日
            new TimePickerView.Builder(CreateWorkOrderActivity.this, (date, v1) -> {
                LogUtil.debug("date.getTime() = " + date.getTime());
                LogUtil.debug("currentTime = " + currentTime);
                                // Rejects any choice earlier than the captured time and leaves the
                                // field unchanged; an equal time passes.
                                if (date.getTime()<currentTime){
                                    getTracker().show("工单生成时间不能少于当前时间");
                                    return;
                                }
                // Uses the same pattern as the parse at submit, so this text converts back to a
                // timestamp there.
                tvTodoTime.setText(DateUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .b("取消")
                    .a("确定")
                    .g(18)
                    .f(20)
                    .c("预工单生成时间")
                    .c(true)
                    .b(false)
                    .e(ContextCompat.getColor(activity, R.color.text_gray_4))
                    .a(ContextCompat.getColor(activity, R.color.blue))
                    .b(ContextCompat.getColor(activity, R.color.text_gray_9))
                    .d(Color.WHITE)
                    .c(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .d(false)
                    .a(false)
                    .build()
                    .e();
        });

        // throttleFirst lets the first click through and drops any others within 300 ms, so a
        // double tap does not submit twice.
        RxView.clicks(btnCommitRequest)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Checks run in form order and stop with a prompt at the first empty field;
                    // the related plan is not checked.
                    if (TextUtils.isEmpty(tvTodoGroup.getText())) {
                        getTracker().show("请选择接单班组");
                        return;
                    }
                    if (TextUtils.isEmpty(tvTodoUser.getText())) {
                        getTracker().show("请选择接单人");
                        return;
                    }
                    if (TextUtils.isEmpty(tvTodoTime.getText())) {
                        getTracker().show("请选择生成工单时间");
                        return;
                    }

                    //缺陷ID，组ID，用户ID，关联计划项ID，预工单生成时间
                    Long dueTime = DateUtil.parseDate(tvTodoTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();
                    // The defect id comes from the launching intent and defaults to 0 when the
                    // extra is missing.
                    long defectId = getIntent().getLongExtra(DefectLibraryDetailActivity.EXTRA_DEFECT_ID, 0L);
                    presenter.assignDefect(defectId, groupId, userId, planId, dueTime);

                });

    }

    @Override
    public void initPresenter() {
        presenter = new GroupPresenter(this, this);
    }

    @Override
    public void onSubmitSuccess() {
        Toast.makeText(activity, "创建成功", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void showGroup(GroupModel model) {
        // Hides the spinner first, so it also goes away when the list is empty and the method
        // returns early.
        pbCenter.setVisibility(View.GONE);
        final List<Group> groupList = model.getList();
        // With no groups, no click listener is attached, so tapping the group field does nothing.
        if (groupList.isEmpty()) {
            getTracker().show("请联系管理员确认当前用户是否已关联班组！");
            return;
        }
        // Each tap builds a new adapter and dialog over the groupList captured from this response.
        tvTodoGroup.setOnClickListener(v -> {
            SingleChoiceAdapter adapter = new SingleChoiceAdapter(activity, groupList, R.layout.item_single_chose);
            // Item 0 starts checked, but the choice handler runs only when a row is tapped, not
            // when the dialog opens.
            AlertDialog dialog = buildSingleChoiceDialog(new AlertDialog.Builder(this).setTitle("选择预工单班组")
                    .setSingleChoiceItems(adapter, 0, (dialog12, which) -> {
                        Group group = groupList.get(which);
                        // Only a change of group clears the user text; picking the same group
                        // again keeps it, and users are reloaded in both cases.
                        if (groupId != group.getUserGroupId()) {
                            groupId = group.getUserGroupId();
                            tvTodoUser.setText("");
                        }
                        tvTodoGroup.setText(group.getUserGroupName());
                        // The spinner stays visible until showGroupUsers or one of the message
                        // callbacks hides it.
                        presenter.loadGroupUsers(group.getUserGroupId());
                        pbCenter.setVisibility(View.VISIBLE);
                        dialog12.dismiss();
                    }).setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss()));
            dialog.show();
            // The arrow flips up while the dialog is open; the dismiss listener flips it back
            // after a pick, a cancel or a tap outside.
            tvTodoGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_top, 0);
            dialog.setOnDismissListener(dialog13 ->
                    tvTodoGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down, 0));
        });
    }

    @Override
    public void showGroupUsers(GroupUserModel userModle) {
        // Hides the spinner shown when the group was picked, including when the group has no
        // members.
        pbCenter.setVisibility(View.GONE);
        final List<GroupUserModel.UserModle> groupUserlist = userModle.getList();
        if (groupUserlist.isEmpty()) {
            getTracker().show("当前班组无组员！");
            return;
        }
        // Unlike the group picker, this dialog is built once per response and opened at once;
        // later taps reopen that same instance.
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(activity, groupUserlist, R.layout.item_single_chose);
        AlertDialog dialog = buildSingleChoiceDialog(new AlertDialog.Builder(this).setTitle("选择预工单接单人")
                .setSingleChoiceItems(adapter, 0, (dialog1, which) -> {
                    GroupUserModel.UserModle user = groupUserlist.get(which);
                    tvTodoUser.setText(user.getShowName());
                    userId = user.getUserId();
                    dialog1.dismiss();
                }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss()));
        dialog.show();
        tvTodoUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_top, 0);
        // Replaces any earlier listener, so taps open the dialog for the most recently loaded
        // group.
        tvTodoUser.setOnClickListener((v) -> {
            tvTodoUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_top, 0);
            dialog.show();
        });
        dialog.setOnDismissListener((dialog1) ->
                tvTodoUser.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down, 0));
    }

    @Override
    public void showNoRotePlans(NoRotePlansModel noRotePlansModel) {
        pbCenter.setVisibility(View.GONE);
        final List<NoRotePlansModel.NoRotePlans> userModleList = noRotePlansModel.getList();
        // An empty plan list changes only the hint; the plan stays optional and planId keeps its
        // value.
        if (userModleList.isEmpty()) {
            tvRelationPlan.setHint("没有可选的关联计划项！");
            return;
        }
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(activity, userModleList, R.layout.item_single_chose);
        AlertDialog dialog = buildSingleChoiceDialog(new AlertDialog.Builder(this).setTitle("选择关联计划项")
                .setSingleChoiceItems(adapter, 0, (dialog1, which) -> {
                    NoRotePlansModel.NoRotePlans user = userModleList.get(which);
                    tvRelationPlan.setText(user.getPlanName());
                    planId = user.getPlanId();
                    dialog1.dismiss();
                }).setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss()));
        // The dialog is not opened here; it opens only when the plan field is tapped.
        tvRelationPlan.setOnClickListener(v -> {
            tvRelationPlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_top, 0);
            dialog.show();
        });
        dialog.setOnDismissListener((dialog1) ->
                tvRelationPlan.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down, 0));
    }

    @Override
    public void showSuccess(String message) {
        // The four message callbacks all do the same thing: hide the spinner and show the text
        // through the tracker.
        pbCenter.setVisibility(View.GONE);
        getTracker().show(message);
    }

    @Override
    public void showFailure(String errorMessage) {
        pbCenter.setVisibility(View.GONE);
        getTracker().show(errorMessage);
    }

    @Override
    public void showWarning(String warningMessage) {
        pbCenter.setVisibility(View.GONE);
        getTracker().show(warningMessage);
    }

    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        getTracker().show(message);
    }

    /**
     * Creates the dialog without showing it, then styles its list with a 0.3 dp divider and 25 dp
     * of padding on each side, converted to pixels for this screen.
     */
    private AlertDialog buildSingleChoiceDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        ListView lv = dialog.getListView();
        lv.setDivider(ContextCompat.getDrawable(activity, R.color.common_line_1));
        lv.setDividerHeight(DisplayUtil.dpToPx(activity, 0.3f));
        lv.setPadding(DisplayUtil.dpToPx(activity, 25f), 0, DisplayUtil.dpToPx(activity, 25f), 0);
        return dialog;
    }


}

/*
 * Shows one plan work order, lets the user start it or submit its completion with workload,
 * participants and up to nine photos, and after submission shows the submitted result. initData
 * reads the work order id and status from one of two intent extras and asks the presenter for
 * either a local or a remote plan load. The presenter answers through the WorkPlanDetailView
 * callbacks, which fill the info rows and then trigger a team-user load that enables participant
 * selection. photoPaths is shared by the add-photo grid, the camera, gallery and viewer results,
 * and the submit call. A successful submit sets status to 3 and reloads, so the read-only summary
 * replaces the input form.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppWOPlanDetail;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.model.PlanWorkModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.location.LocationPlaceholder;
import com.cybevex.workorder.presenter.PlanDetailPresenter;
import com.cybevex.app.ui.adapter.PhotoGridAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.view.WorkPlanDetailView;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.p.widget.ParticipantDialog;
import com.cybevex.view.util.CameraHelper;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.widget.FlowLayout;
import com.cybevex.view.widget.GradationScrollView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 详情计划页
 */

public class PlanDetailAct extends BaseActivity<PlanDetailPresenter> implements WorkPlanDetailView {

    /**
     * Pull-to-refresh container; initWidgets starts it spinning and showPlanDetail stops it once
     * data arrives.
     */
    @BindView(R.id.sp_plan)
    SwipeRefreshLayout spPlan;

    @BindView(R.id.plan_ScrollView_content)
    GradationScrollView planContent;

    /**
     * Read-only summary block, made visible only when the loaded plan has status 3.
     */
    @BindView(R.id.llay_plan_commit_content)
    LinearLayout llayPlanConmmitContent;

    @BindView(R.id.tv_plan_commit_users)
    TextView tvPlanCommitUsers;

    @BindView(R.id.tv_plan_commit_content)
    TextView tvPlanCommitContent;

    @BindView(R.id.tv_plan_commit_normal)
    TextView tvPlanCommitNormal;

    @BindView(R.id.tv_commit_plannum)
    TextView tvPlanCommitNum;

    @BindView(R.id.tv_plan_commit_workload)
    TextView tvPlanCommitWorkload;

    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;

    @BindView(R.id.recy_plan_photos)
    RecyclerView recyPlanPhotos;

    @BindView(R.id.llay_plan_photos)
    LinearLayout llayPlanPhotos;

    @BindView(R.id.layout_baseinfo)
    LinearLayout baseinfoLayout;

    /**
     * Input form for submitting completion; hidden for list-launched orders with status 1 and for
     * loaded plans with status 3.
     */
    @BindView(R.id.llay_plan_submit_content)
    LinearLayout llaySubmitContent;

    @BindView(R.id.rg_plan_submit)
    RadioGroup rgPlanSubmit;

    @BindView(R.id.rbtn_plan_submit_true)
    RadioButton rbtnPlanSubmitTrue;

    @BindView(R.id.rbtn_plan_submit_false)
    RadioButton rbtnPlanSubmitFalse;

    @BindView(R.id.tv_plan_participant)
    TextView tvPlanParticipant;

    @BindView(R.id.et_plan_work)
    EditText etPlanWork;

    @BindView(R.id.et_plan_work_unit)
    TextView etPlanWorkUnit;

    @BindView(R.id.et_plan_submit_reason)
    EditText etPlanSubmitReason;

    @BindView(R.id.et_plan_work_content)
    EditText etPlanWorkContent;

    @BindView(R.id.flay_plan_add_photos)
    FlowLayout flayPlanAddPhotos;

    @BindView(R.id.btn_plan_commit)
    Button btnPlanCommit;
    /**
     * Start button; kept only when the activity is opened from the plan list with status 1.
     */
    @BindView(R.id.btn_start)
    Button btn_start;

    private PhotoGridAdapter photoAdapter;

    /**
     * Stays null until initData finds one of the two intent extras; every presenter load, start
     * and submit call passes it as is.
     */
    private Long workOrderId = null;
    /**
     * Status values 1 and 2 route loads to loadLocalPlan and hide the photo list;
     * showSubmittedAndReload forces it to 3.
     */
    private int status;

    /**
     * Local file paths of photos added for submission, capped at 9 by every add path; replaced
     * wholesale by the photo viewer result.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Comma-separated user ids with no trailing comma, defaulting to the current user's id, passed
     * to submitPlanFinish.
     */
    private String participantIds;//参与人（多个）

    /**
     * Parsed in the submit click handler before the confirm dialog, so the dialog's positive
     * button sends the value as it stood at click time.
     */
    private double workload;//实际完成量
    private CameraHelper cameraHelper;

    /**
     * Builds one thumbnail cell whose position argument is the index into photoPaths; it stays
     * valid because refreshPhotoGrid rebuilds every cell after each change.
     */
    private FrameLayout createPhotoItem(final String photoPath, final int photosPosition) {
        FrameLayout photoItemLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo, null);
        ImageView photoView = (ImageView) photoItemLayout.findViewById(R.id.iv_photo);
        ImageView deletePhotoView = (ImageView) photoItemLayout.findViewById(R.id.iv_delete);
        if (FileUtil.fileExists(photoPath)) {
            // Four thumbnails per row after a 20dp margin, e.g. a 1080px screen at density 3 gives
            // (1080 - 60) / 4 = 255px squares.
            int imageSize = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20.0F)) / 4;
            Picasso.with(activity)
                    .load(new File(photoPath))
                    .resize(imageSize, imageSize)
                    .centerCrop()
                    .into(photoView);
        } else {
            // A path whose file no longer exists still occupies a cell, shown with an error image.
            photoView.setImageResource(R.mipmap.icon_photo_load_error);
        }
        // throttleFirst drops repeat taps within 500ms so one tap opens only one viewer.
        RxView.clicks(photoView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(viod -> {
                    Intent intent = new Intent(PlanDetailAct.this, PhotoViewerActivity.class);
                    // The viewer gets the whole list and the tapped index in edit mode; its edited
                    // list comes back under request code 513 in onActivityResult.
                    intent.putExtra("intent_current_position", photosPosition)
                            .putExtra("intent_is_edit_photo", true)
                            .putExtra("intent_is_AppImgData_Object", false)
                            .putStringArrayListExtra("intent_photo_list", (ArrayList<String>) photoPaths);
                    PlanDetailAct.this.startActivityForResult(intent, 513);
                });

        RxView.clicks(deletePhotoView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(void1 -> {
                    // Removes by index and then rebuilds the grid so the remaining cells get
                    // fresh, contiguous indices.
                    photoPaths.remove(photosPosition);
                    refreshPhotoGrid();
                });
        return photoItemLayout;
    }

    /**
     * Appends one title/value row to the base info block; showPlanDetail clears the block first,
     * so a refresh does not duplicate rows.
     */
    private void addInfoRow(String title, String value) {
        LinearLayout rowLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.a_defect_content_baseinfo, null);
        TextView tvTitle = (TextView) rowLayout.findViewById(R.id.tv_title);
        TextView tvValue = (TextView) rowLayout.findViewById(R.id.tv_value);
        tvTitle.setText(title);
        tvValue.setText(value);
        baseinfoLayout.addView(rowLayout);
    }

    /**
     * Builds the add-photo cell, which always comes first in the grid.
     */
    private FrameLayout createAddPhotoButton() {
        FrameLayout photoBtnLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo_btn, null);
        ImageView photoBtn = (ImageView) photoBtnLayout.findViewById(R.id.iv_takephoto);

        RxView.clicks(photoBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    // Checked here and again in openCamera and the gallery branch, because each
                    // entry point can add photos on its own.
                    if (photoPaths.size() >= 9) {
                        getTracker().show("不能添加超过9张图片！");
                        return;
                    }
                    showPhotoSourceDialog();
                });


        return photoBtnLayout;
    }

    /**
     * Launches the camera with request code 257, whose result onActivityResult appends if the file
     * exists.
     */
    private void openCamera() {
        if (photoPaths.size() >= 9) {
            getTracker().show("不能添加超过9张图片！");
            return;
        }
        // A null external storage path is treated as no SD card, and the camera is not opened.
        if (FileUtil.getExternalStoragePath() == null) {
            getTracker().show(activity.getResources().getString(R.string.device_sdcard_not_error));
            return;
        }
        cameraHelper.takePhoto(257);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_plan_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //只有在list列表发起activity才执行下面的操作
        PlanWorkModel.PlanWorks work = (PlanWorkModel.PlanWorks) getIntent().getSerializableExtra(PlanActivity.EXTRA_PLAN_WORK);
        //只有在首页发起activity才执行下面的操作

        LatelyWorkOrderModel.LatelyWork latelywork = (LatelyWorkOrderModel.LatelyWork) getIntent().getSerializableExtra(MainFragemnt.nearestWorkKey);
        // If both extras or neither are present, workOrderId stays null and status stays 0, so the
        // remote loadPlanDetail branch below runs with a null id.
        if (work != null && latelywork == null) {
            workOrderId = work.getWorkOrderId();
            status = work.getStatus();
            setTitle(work.getOrderCode());

            // From the list, status 1 shows only the start button; any other status shows the form
            // and hides start.
            if (work.getStatus() == 1) {
                llaySubmitContent.setVisibility(View.GONE);
                btnPlanCommit.setVisibility(View.GONE);
            } else {
                btn_start.setVisibility(View.GONE);
            }
        } else if (work == null && latelywork != null) {

            status = latelywork.getStatus();
            workOrderId = latelywork.getWorkOrderId();
            setTitle(latelywork.getOrderCode());
            // Orders opened from the home screen never offer the start button, whatever their
            // status.
            btn_start.setVisibility(View.GONE);
        }
        Log.e("s1",""+status);
        //查询
        if (status == 1 || status == 2) {
            Log.e("s1id",""+workOrderId);
            // Status 1 or 2 loads through loadLocalPlan and any other status through
            // loadPlanDetail; the refresh listener below uses the same split.
            presenter.loadLocalPlan(workOrderId);
        } else {
            presenter.loadPlanDetail(workOrderId);
        }
        // Draws the grid with only the add button, since photoPaths is still empty at this point.
        refreshPhotoGrid();

        //一系列监听事件
        rgPlanSubmit.setOnCheckedChangeListener((group, checkedId) -> {
            // Choosing "not normal" reveals the reason field that the submit check below then
            // requires.
            switch (checkedId) {
                case R.id.rbtn_plan_submit_true:
                    rbtnPlanSubmitTrue.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    rbtnPlanSubmitFalse.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    etPlanSubmitReason.setVisibility(View.GONE);
                    break;
                case R.id.rbtn_plan_submit_false:
                    rbtnPlanSubmitFalse.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    rbtnPlanSubmitTrue.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    etPlanSubmitReason.setVisibility(View.VISIBLE);
                    break;
            }
        });
        UserInfo userInfo = UserInfo.getInstance(activity);
        // Defaults the participant to the logged-in user, so a submit without opening the picker
        // still sends one id.
        if (userInfo != null) {
            tvPlanParticipant.setText(TextUtils.isEmpty(userInfo.getDisplayName()) ? "" : userInfo.getDisplayName());
            participantIds = "" + userInfo.getUserId();
        }
        //提交
        RxView.clicks(btnPlanCommit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (TextUtils.isEmpty(tvPlanParticipant.getText())) {
                        getTracker().show("请选择参与人！");
                        return;
                    }
                    // A reason is required only when the "not normal" radio button is checked.
                    if (rbtnPlanSubmitFalse.isChecked()) {
                        if (TextUtils.isEmpty(etPlanSubmitReason.getText())) {
                            getTracker().show("请填写未正常提交原因！");
                            return;
                        }
                    }
                    String workLoadStr = etPlanWork.getText().toString();
                    workload = 0;
                    if (!TextUtils.isEmpty(workLoadStr)) {
                        // Splitting on a literal dot rejects input with two or more dots, e.g.
                        // "1.2.3" gives three parts; "12.5" passes and parses to 12.5; empty input
                        // leaves workload at 0.
                        String[] numbers = workLoadStr.split("\\.");
                        if (numbers.length > 2) {
                            getTracker().show("请输入正确的本次完成工程量！");
                            return;
                        }
                        try {
                            workload = Double.parseDouble(workLoadStr);
                        } catch (NumberFormatException ex) {
                            getTracker().show("请输入正确的本次完成工程量！");
                            return;
                        }
                    }
                    new AlertDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("要提交吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Radio state, reason, content, participants and photo paths
                                    // are read when the user confirms, not when the submit button
                                    // was tapped.
                                    presenter.submitPlanFinish(
                                            workOrderId
                                            , workload
                                            , rbtnPlanSubmitTrue.isChecked()
                                            , etPlanSubmitReason.getText().toString()
                                            , etPlanWorkContent.getText().toString()
                                            , participantIds
                                            , photoPaths);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create()
                            .show();
                });

        //下拉刷新
        spPlan.setOnRefreshListener(() -> {
            Log.e("sxiala",""+status);
            if(status==1||status==2){
                presenter.loadLocalPlan(workOrderId);
            }else {
            presenter.loadPlanDetail(workOrderId);
            }
        });
    }

    @Override
    public void showPlanDetail(AppWOPlanDetail planDetail) {
        if (spPlan.isRefreshing()) {
            spPlan.setRefreshing(false);
        }
        Log.e("status",""+planDetail.getStatus());
        planContent.setVisibility(View.VISIBLE);
        llEmptyLayout.setVisibility(View.GONE);

        // Status 3 marks a submitted plan: the form is hidden and the summary is filled from the
        // server values instead.
        if (planDetail.getStatus() == 3) {
            llaySubmitContent.setVisibility(View.GONE);
            btnPlanCommit.setVisibility(View.GONE);
            llayPlanConmmitContent.setVisibility(View.VISIBLE);
            tvPlanCommitUsers.setText(planDetail.getParticipantNames());
            tvPlanCommitContent.setText(planDetail.getDetail());
            // The ternary binds before the concatenation, so a normal finish shows only its label
            // and an abnormal one adds a newline and the reason.
            tvPlanCommitNormal.setText(planDetail.isNormallyFinish() ? "正常提交" : "非正常提交" + "\n" + "原因：" + planDetail.getReason());
            tvPlanCommitNum.setText("本次工程量（选填）" + (StringUtil.isNotEmpty(planDetail.getUnit()) ? ("（单位：" + planDetail.getUnit() + "）") : ""));
            // A quantity of exactly 0 is shown as not filled rather than as 0.
            if (planDetail.getQuantities() != 0) {
                tvPlanCommitWorkload.setText(planDetail.getQuantities() + "");
            } else {
                tvPlanCommitWorkload.setText("未填写");
            }
        }
        if (baseinfoLayout.getChildCount() > 0) {
            baseinfoLayout.removeAllViews();
        }
        addInfoRow("计划编号：", planDetail.getPlanCode());
        addInfoRow("计划项目名称：", planDetail.getPlanName());
        addInfoRow("计划项目类型：", planDetail.getTypeName());
        // Concatenates number, unit and a per-year suffix, e.g. 12 and unit "m" give "12m/年".
        addInfoRow("周期/频率：", planDetail.getMonthlyQuantities() + planDetail.getUnit() + "/年");
        addInfoRow("本次工单计划量：", planDetail.getPlanQuantities() + planDetail.getUnit());
        addInfoRow("执行班组：", planDetail.getTeamName());
        // A generate time of 0 is treated as absent and shown as an empty value rather than
        // formatted.
        addInfoRow("派单时间：", planDetail.getGenerateTime() != 0 ? DateUtil.formatDate(planDetail.getGenerateTime(), "yyyy-MM-dd HH:mm") : "");
        addInfoRow("接单人：", planDetail.getExecutorName());
        etPlanWorkUnit.setText("本次工程量（选填）" + (StringUtil.isNotEmpty(planDetail.getUnit()) ? ("（单位：" + planDetail.getUnit() + "）") : ""));
        //照片
        List<ImgData> photos = planDetail.getPhotos();
        // Photos already stored with the plan are listed only for statuses other than 1 and 2, and
        // only when the list is non-empty.
        if(status==1||status==2){
            llayPlanPhotos.setVisibility(View.GONE);
        } else if (photos == null || photos.isEmpty()) {
            llayPlanPhotos.setVisibility(View.GONE);
        } else {
            llayPlanPhotos.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoGridAdapter(this, photos);
            recyPlanPhotos.setAdapter(photoAdapter);
        }
        // Team users for the participant picker are requested only after details arrive, because
        // the team id comes from the plan.
        presenter.loadTeamUsers(planDetail.getTeamId());

    }

    @Override
    public void showWoIds(WoIdAndWogId wogId) {
        if (wogId.endTrack) {
            stopPositionService();
        }
    }

    @Override
    public void showMessage(String message) {
        getTracker().show(message);

    }

    @Override
    public void showGroupUsers(List<GroupUserModel.UserModle> userModles) {

        if (userModles.isEmpty()) {
            getTracker().show("当前班组没有可选的人员");
            return;
        } else {
            ParticipantDialog<GroupUserModel.UserModle> multiSelectDialog = new ParticipantDialog<>(userModles);
            if (multiSelectDialog.getAdapter().getSelected() != null) {
                multiSelectDialog.getAdapter().setSelected(multiSelectDialog.getAdapter().getSelected());
            }
            RxView.clicks(tvPlanParticipant)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                        // Skips showing the dialog if the activity is already finishing.
                        if (!isFinishing()) {
                            multiSelectDialog.show(getSupportFragmentManager(), "chose user");
                        }
                    });
            multiSelectDialog.setOnSelectedListener(selecitems -> {
                String participantIdstest;
                // Clearing every selection falls back to the current user, so participantIds never
                // becomes empty while user info exists.
                if (selecitems.size() == 0) {
                    UserInfo userInfo = UserInfo.getInstance(activity);
                    if (userInfo == null) {
                        return;
                    }
                    tvPlanParticipant.setText(TextUtils.isEmpty(userInfo.getDisplayName()) ? "" : userInfo.getDisplayName());
                    participantIdstest = "" + userInfo.getUserId();

                } else {
                    StringBuilder participantNames = new StringBuilder();
                    StringBuilder participantIds = new StringBuilder();
                    for (int i = 0; i < selecitems.size(); i++) {
                        GroupUserModel.UserModle user = selecitems.get(i);
                        participantNames.append(user.getDisplayName() + "  ");
                        participantIds.append(user.getUserId() + ",");
                    }
                    // Names are joined with two spaces and ids with commas, then the trailing
                    // separator is cut, e.g. ids 3 and 7 build "3,7," and become "3,7".
                    String userStr = participantNames.toString().substring(0, participantNames.toString().lastIndexOf("  "));
                    tvPlanParticipant.setText(userStr);
                    participantIdstest = participantIds.toString().substring(0, participantIds.toString().lastIndexOf(","));
                }
                // Assigns the activity field; inside the loop the local StringBuilder with the
                // same name shadows it.
                participantIds = participantIdstest;

            });

        }
    }

    @Override
    public void initPresenter() {
        presenter = new PlanDetailPresenter(this, this);

    }

    @Override
    public void showWarning(String warnMessage) {
        getTracker().show(warnMessage);
    }

    @Override
    public void initWidgets() {
        // Content stays hidden until showPlanDetail makes it visible, so only the refresh spinner
        // shows during the first load.
        planContent.setVisibility(View.GONE);
        BehaviorAgent.logEvent(60000000);
        //设置横向滚动的照片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyPlanPhotos.setLayoutManager(linearLayoutManager);

        // Created here because openCamera and the 257 result both depend on it.
        cameraHelper = new CameraHelper(activity);

        spPlan.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue));
        spPlan.setRefreshing(true);
    }

    @Override
    public void showSuccess(String message) {
        ToastUtil.showToast(PlanDetailAct.this, message);
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().setContext(activity).setMessage("正在提交中，请稍等....").showLoading();
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hideLoading();
    }

    @Override
    public void showSubmittedAndReload() {
        getTracker().show("提交成功");
        status = 3;
        presenter.loadPlanDetail(workOrderId);

    }

    @Override
    public void showSavedAndFinish() {
        ToastUtil.showToast(activity, "数据已保存");
        finish();
    }

    @Override
    public void finishPage() {
        startPositionService();
        //通知订阅者
        EventBus.getDefault().post(new LocationPlaceholder());
        PlanDetailAct.this.finish();
    }

    /**
     * Rebuilds the whole FlowLayout from photoPaths: the add button cell first, then one square
     * cell per path in list order.
     */
    public void refreshPhotoGrid() {
        if (flayPlanAddPhotos.getChildCount() > 0) {
            flayPlanAddPhotos.removeAllViews();
        }
        // Uses the same quarter-width size as the thumbnails, so every cell, including the add
        // button, is an equal square.
        int imageWidth = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20.0F)) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        LinearLayout photoContainer = new LinearLayout(this);
        photoContainer.setLayoutParams(lp);
        FrameLayout photoBtnLayout = createAddPhotoButton();
        photoBtnLayout.setLayoutParams(lp);
        photoContainer.addView(photoBtnLayout);
        flayPlanAddPhotos.addView(photoContainer);
        if (photoPaths.size() == 0) {
            return;
        } else {
            for (int i = 0; i < photoPaths.size(); i++) {
                FrameLayout photoItemLayout = createPhotoItem(photoPaths.get(i), i);
                photoContainer = new LinearLayout(this);
                photoContainer.setLayoutParams(lp);
                photoContainer.addView(photoItemLayout);
                flayPlanAddPhotos.addView(photoContainer);

            }

        }
    }

    /**
     * Offers camera or gallery as the photo source; the camera branch asks for the runtime
     * permission on API 23 and above.
     */
    public void showPhotoSourceDialog() {
        new ActionSheetDialog(activity).build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem(
                activity.getResources().getString(R.string.open_camera_text_hint),
                ActionSheetDialog.SheetItemColor.Black,
                which -> {
                    if (Build.VERSION.SDK_INT >= 23) {
                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing, this returns after requesting it
                            // with code 1, without opening the camera.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                            return;
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                })
                .addSheetItem(getResources().getString(R.string.open_gallery_text_hint),
                        ActionSheetDialog.SheetItemColor.Black
                        , which -> {
                            if (photoPaths.size() >= 9) {
                                getTracker().show("不能添加超过9张图片！");
                                return;
                            }
                            // 进入相册
                            if (FileUtil.getExternalStoragePath() == null) {
                                getTracker().show(getResources().getString(R.string.device_sdcard_not_error));
                                return;
                            }

                            PictureSelector.create(this)
                                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_QQ_style)//主题样式设置
                                    .maxSelectNum(9 - photoPaths.size())// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(3)// 每行显示个数
                                    .selectionMode(2)// 多选
                                    .previewImage(true)// 是否可预览图片
                                    .isCamera(true)// 是否显示拍照按钮
                                    .compress(true)// 是否压缩
                                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .previewEggs(true)//预览列表是否有底部弹出控制栏
                                    .hideBottomControls(true)//预览大图是否有底部弹出控制栏
                                    .forResult(188);//结果回调onActivityResult code

                        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                boolean isDone = selectList != null;
                // The single ampersand evaluates both sides, so isEmpty is called before the null
                // result is considered.
                if (!selectList.isEmpty() & isDone) {
                    for (LocalMedia localMedia : selectList) {
                        // Prefers the compressed file when the picker produced one, since
                        // compress(true) was requested.
                        if (localMedia.isCompressed()) {
                            photoPaths.add(localMedia.getCompressPath());
                        } else {
                            photoPaths.add(localMedia.getPath());
                        }
                    }
                }
                refreshPhotoGrid();
                break;
            case 513:
                if (data != null) {
                    // The viewer's returned list replaces photoPaths entirely, carrying any
                    // deletions made there; a null data leaves the list unchanged.
                    photoPaths = data.getStringArrayListExtra("intent_result_photo_list");
                    refreshPhotoGrid();
                }
                break;
            case 261:

                break;
            case 257:
                // Appends the camera photo only if its file exists, so a cancelled capture adds
                // nothing.
                if (FileUtil.fileExists(cameraHelper.getPhotoPath())) {
                    photoPaths.add(cameraHelper.getPhotoPath());
                    refreshPhotoGrid();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.btn_start)
    public void onStart(View view) {
        presenter.startWorkOrder(workOrderId);

    }
}

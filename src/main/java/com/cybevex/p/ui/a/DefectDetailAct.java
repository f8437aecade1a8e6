/*
 * Shows one defect work order and collects its completion report: type, team and location details,
 * photos, participants, whether it was submitted normally and whether the defect was repaired.
 * initData takes the order's ids and status from whichever of three intent extras is present, then
 * asks WorkOrderDefectPresenter for the detail; the presenter answers through the DefectDetailView
 * callbacks such as showDefectDetail, showParticipants and the submit callbacks. The photoPaths
 * list is shared state: camera, gallery and photo-viewer results change it, and refreshPhotos
 * rebuilds the thumbnail grid from it. The commit button checks the form, asks for confirmation
 * and hands every field to presenter.submitDefectFinish.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.p.model.AppWODefectDetail;
import com.cybevex.p.model.DefectWorkModel;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.p.model.location.LocationPlaceholder;
import com.cybevex.workorder.presenter.WorkOrderDefectPresenter;
import com.cybevex.app.ui.adapter.PhotoGridAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.view.DefectDetailView;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.p.widget.ParticipantDialog;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.util.CameraHelper;
import com.cybevex.view.util.DisplayUtil;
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
 * 缺陷详情页面
 */
public class DefectDetailAct extends BaseActivity<WorkOrderDefectPresenter> implements DefectDetailView {
    @BindView(R.id.a_defect2_detail)
    RelativeLayout aDefectDetail;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.layout_baseinfo)
    LinearLayout baseinfoLayout;
    @BindView(R.id.defect_ScrollView_content)
    GradationScrollView defectScrollViewContent;
    @BindView(R.id.tv_defect_conmmit_users)
    TextView tvDefectConmmitUsers;
    @BindView(R.id.tv_defect_conmmit_content)
    TextView tvDefectConmmitContent;
    @BindView(R.id.tv_defect_conmmit_normal)
    TextView tvDefectConmmitNormal;
    @BindView(R.id.tv_defect_conmmit_repair)
    TextView tvDefectConmmitRepair;
    @BindView(R.id.btn_defect_commit)
    Button btnDefectCommit;
    @BindView(R.id.tv_defect_photo)
    TextView tvDefectPhoto;
    @BindView(R.id.llay_defect_photos)
    LinearLayout llayDefectPhotos;
    @BindView(R.id.recy_defect_photos)
    RecyclerView recydefectPhotos;
    @BindView(R.id.tv_defect_participant)
    TextView tvDefectParticipant;
    @BindView(R.id.llay_defect_commit_info)
    LinearLayout llayDefectCommitInfo;
    @BindView(R.id.et_defect_work_content)
    EditText etDefectWorkContent;
    @BindView(R.id.flay_defect_add_photos)
    FlowLayout flayDefectAddPhotos;
    @BindView(R.id.rbtn_defect_submit_true)
    RadioButton rbtnDefectSubmitTrue;
    @BindView(R.id.rbtn_defect_submit_false)
    RadioButton rbtnDefectSubmitFalse;
    @BindView(R.id.et_defect_submit_reason)
    EditText etDefectSubmitReason;
    @BindView(R.id.rbtn_defect_reapir_true)
    RadioButton rbtnDefectReapirTrue;
    @BindView(R.id.rbtn_defect_repair_false)
    RadioButton rbtnDefectRepairFalse;
    @BindView(R.id.rg_defect_submit1)
    RadioGroup rgDefectSubmit1;
    @BindView(R.id.rg_defect_submit2)
    RadioGroup rgDefectSubmit2;
    /**
     * Adapter for the read-only photos of a loaded detail; showDefectDetail makes a new one on
     * each render.
     */
    private PhotoGridAdapter photoAdapter;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.sp_defect)
    SwipeRefreshLayout spDefect;
    @BindView(R.id.llay_submit_content)
    LinearLayout llaySubmitContent;

    /**
     * Made in initWidgets, which must run before any camera request; onActivityResult reads the
     * captured file path back from it.
     */
    private CameraHelper cameraHelper;

    /**
     * Comma-separated user ids sent on submit; set to the current user's id in initData and
     * replaced by the participant dialog.
     */
    private String participantIds;

    /**
     * Filled from the intent extras in initData; if no branch matches they keep these values, and
     * status 0 leads to loadDefectDetail with a null id.
     */
    private Long workOrderId = null;
    private Long defectId = null;
    private Integer status = 0;

    /**
     * Local file paths of photos added for the completion report, at most 9; each thumbnail's
     * index in the grid is its index in this list.
     */
    private List<String> photoPaths = new ArrayList<>(); //照片路径列表

    /**
     * 创建添加照片的按钮
     */
    private FrameLayout createAddPhotoButton() {
        // Inflated without a parent, so the square LayoutParams that refreshPhotos sets afterwards
        // are the ones that apply.
        FrameLayout addPhotoLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo_btn, null);
        ImageView imagePhotoBtn = (ImageView) addPhotoLayout.findViewById(R.id.iv_takephoto);
        // throttleFirst passes the first tap and drops any more within 500 ms. The 9-photo limit
        // is checked here before the source dialog opens, and checked again on each route because
        // the list can grow while the dialog is open.
        RxView.clicks(imagePhotoBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (photoPaths.size() >= 9) {
                getTracker().showMessage("不能添加超过9张图片！");
                return;
            }
            showPhotoSourceDialog();
        });
        return addPhotoLayout;
    }


    /**
     * 拍照按钮点击进入照相机
     */
    private void startCamera() {
        // Repeats the limit check because showPhotoSourceDialog can reach this method after the
        // add-button check has already passed.
        if (photoPaths.size() >= 9) {
            getTracker().showMessage("不能添加超过9张图片！");
            return;
        }
        // A null external storage path means there is nowhere to save the capture, so a message is
        // shown and no camera starts.
        if (FileUtil.getExternalStoragePath() == null) {
            getTracker().showMessage(activity.getResources().getString(R.string.device_sdcard_not_error));
            return;
        }
        // 257 is the request code that onActivityResult matches to add the captured file.
        cameraHelper.openCamera(257);
    }

    /**
     * 创建照片缩略图
     */
    private FrameLayout createPhotoView(String filepath, int position) {
        FrameLayout photoLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo, null);
        ImageView photoImage = (ImageView) photoLayout.findViewById(R.id.iv_photo);
        ImageView photoDelete = (ImageView) photoLayout.findViewById(R.id.iv_delete);
        // A path whose file no longer exists shows the error icon instead of a thumbnail.
        // Thumbnails are a quarter of the screen width less 20 dp: if dpToPx returns 60 on a
        // 1080-pixel-wide screen, each side is (1080 - 60) / 4 = 255 pixels.
        if (FileUtil.fileExists(filepath)) {
            int width = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20.0F)) / 4;
            Picasso.with(activity).load(new File(filepath)).resize(width, width).centerCrop().into(photoImage);
        } else {
            photoImage.setImageResource(R.mipmap.icon_photo_load_error);
        }
        // Opens the viewer at this photo with the whole list and editing on; result code 513
        // brings back the edited list, which replaces photoPaths.
        RxView.clicks(photoImage).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(DefectDetailAct.this, PhotoViewerActivity.class);
            intent.putExtra("intent_current_position", position)
                    .putExtra("intent_is_edit_photo", true)
                    .putExtra("intent_is_AppImgData_Object", false)
                    .putStringArrayListExtra("intent_photo_list", (ArrayList<String>) photoPaths);
            startActivityForResult(intent, 513);
        });
        RxView.clicks(photoDelete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // position is this photo's index when the grid was built. Removing it moves every
            // later photo down one place, so the whole grid is rebuilt at once and every delete
            // handler gets its new index.
            photoPaths.remove(position);
            refreshPhotos();
        });
        return photoLayout;
    }

    /**
     * 刷新照片列表
     */
    public void refreshPhotos() {
        // Clears the old cells first so each refresh starts from an empty grid and no thumbnail
        // appears twice.
        if (flayDefectAddPhotos.getChildCount() > 0) {
            flayDefectAddPhotos.removeAllViews();
        }

        // The same width formula as in createPhotoView, so the cells and the pictures inside them
        // are the same size.
        int width = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20.0F)) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(lp);

        // The add button is always the first cell, even when 9 photos are present; the limit is
        // enforced when it is tapped.
        FrameLayout addPhotoLayout = createAddPhotoButton();
        addPhotoLayout.setLayoutParams(lp);
        layout.addView(addPhotoLayout);
        flayDefectAddPhotos.addView(layout);

        // With no photos the grid holds only the add button.
        if (photoPaths.size() == 0) {
            return;
        }

        // Each thumbnail is wrapped in its own LinearLayout carrying the shared square params, the
        // same way as the add button.
        for (int i = 0; i < photoPaths.size(); i++) {
            FrameLayout frameLayout = createPhotoView(photoPaths.get(i), i);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(lp);
            linearLayout.addView(frameLayout);
            flayDefectAddPhotos.addView(linearLayout);
        }

    }

    /**
     * 添加基本信息实体
     */
    private void addBaseInfoItem(String title, String value) {
        // One title/value row is inflated per call and appended, so rows show in the order they
        // are added.
        LinearLayout converView = (LinearLayout) getLayoutInflater().inflate(R.layout.a_defect_content_baseinfo, null);
        TextView tvTitle = (TextView) converView.findViewById(R.id.tv_title);
        TextView tvValue = (TextView) converView.findViewById(R.id.tv_value);
        tvTitle.setText(title);
        tvValue.setText(value);
        baseinfoLayout.addView(converView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.a_defect_detail;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Three callers can open this screen, and each puts a different model under its own extra
        // key.
        DefectWorkModel.DefectWork defectWork = (DefectWorkModel.DefectWork) getIntent().getSerializableExtra(DefectActivity.EXTRA_WORK_ORDER);
        LatelyWorkOrderModel.LatelyWork nearestWorkModel = (LatelyWorkOrderModel.LatelyWork) getIntent().getSerializableExtra(MainFragemnt.nearestWorkKey);
        AppDefectLibraryDetail.AppWorkOrder newCreatedWorkModel = getIntent().getParcelableExtra(AlreadyBuildWorkActivity.ORDER_EXTRA_KEY);

        // A branch runs only when exactly one of the three extras is present.
        if (defectWork != null && nearestWorkModel == null && newCreatedWorkModel == null) {
            workOrderId = defectWork.getWorkOrderId();
            defectId = defectWork.getDefectId();
            status = defectWork.getStatus();
            setTitle(defectWork.getOrderCode());
            // From the defect list, status 1 hides the completion form and commit button and keeps
            // the start button; any other status hides the start button. The other two sources
            // always hide the start button.
            if (defectWork.getStatus() == 1) {
                llaySubmitContent.setVisibility(View.GONE);
                btnDefectCommit.setVisibility(View.GONE);
            } else {
                btn_start.setVisibility(View.GONE);
            }
        } else if (defectWork == null && nearestWorkModel != null && newCreatedWorkModel == null) {
            workOrderId = nearestWorkModel.getWorkOrderId();
            defectId = nearestWorkModel.getDefectId();
            status = nearestWorkModel.getStatus();
            setTitle(nearestWorkModel.getOrderCode());
            btn_start.setVisibility(View.GONE);
        } else if (defectWork == null && nearestWorkModel == null && newCreatedWorkModel != null) {
            workOrderId = newCreatedWorkModel.getWorkOrderId();
            defectId = newCreatedWorkModel.getDefectId();
            status = newCreatedWorkModel.getStatus();
            setTitle(newCreatedWorkModel.getOrderCode());
            btn_start.setVisibility(View.GONE);
        }

        // Status 1 or 2 reads the defect through showLocalDefect; any other status uses
        // loadDefectDetail, the same call that pull-to-refresh and the submit callbacks make.
        if (status == 1 || status == 2) {
            presenter.showLocalDefect(workOrderId);
        } else {
            presenter.loadDefectDetail(workOrderId);

        }

        // The first render shows only the add-photo button.
        refreshPhotos();

        /**
         * 是否提交
         */
        rgDefectSubmit1.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbtn_defect_submit_true:
                    rbtnDefectSubmitTrue.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    rbtnDefectSubmitFalse.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    etDefectSubmitReason.setVisibility(View.GONE);
                    // Choosing normal submission enables the repair choice again.
                    enableRadioGroup(rgDefectSubmit2);
                    break;
                case R.id.rbtn_defect_submit_false:
                    // Choosing not submitted shows the reason field, forces the repair choice to
                    // not repaired and locks that group. The check is set before the group is
                    // disabled, so the rgDefectSubmit2 listener still recolours the buttons.
                    etDefectSubmitReason.setVisibility(View.VISIBLE);
                    rbtnDefectSubmitTrue.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    rbtnDefectSubmitFalse.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    rbtnDefectRepairFalse.setChecked(true);
                    disableRadioGroup(rgDefectSubmit2);
                    break;
            }
        });

        /**
         * 是否修复
         */
        rgDefectSubmit2.setOnCheckedChangeListener((group, checkedId) -> {
            // Only recolours the two repair buttons; the submit handler reads isChecked directly.
            switch (checkedId) {
                case R.id.rbtn_defect_reapir_true:
                    rbtnDefectReapirTrue.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    rbtnDefectRepairFalse.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    break;
                case R.id.rbtn_defect_repair_false:
                    rbtnDefectReapirTrue.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
                    rbtnDefectRepairFalse.setTextColor(ContextCompat.getColor(this, R.color.blue));
                    break;
            }
        });

        // By default the current user is the only participant, both in the displayed name and in
        // participantIds.
        UserInfo currentUser = UserInfo.getInstance(activity);
        if (currentUser != null) {
            tvDefectParticipant.setText(TextUtils.isEmpty(currentUser.getDisplayName()) ? "" : currentUser.getDisplayName());
            participantIds = currentUser.getUserId() + "";
        }

        RxView.clicks(btnDefectCommit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // 判断参与人是否填写
            if (TextUtils.isEmpty(tvDefectParticipant.getText())) {
                getTracker().showMessage("请选择参与人！");
                return;
            }

            // 再判断接单人是否填写了完成情况信息
            if (rbtnDefectSubmitTrue.isChecked()) {
                if (TextUtils.isEmpty(etDefectWorkContent.getText())) {
                    getTracker().showMessage("请填写工作内容！");
                    return;
                }

                if (photoPaths.size() == 0) {
                    getTracker().showMessage("请拍摄修复后照片！");
                    return;
                }

            }

            //判断是否未正常提交原因
            if (rbtnDefectSubmitFalse.isChecked()) {
                if (TextUtils.isEmpty(etDefectSubmitReason.getText())) {
                    getTracker().showMessage("请填写未正常提交原因！");
                    return;
                }
            }

            String warningStr = "";
            // A warning prefix is added whenever repaired is not checked, including when neither
            // repair button is checked.
            if (!rbtnDefectReapirTrue.isChecked()) {
                warningStr += "当前选择未修复，";
            }
            new AlertDialog.Builder(activity).setTitle("提示").setMessage(warningStr + "要提交吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Values are read when the user confirms, not when the button was tapped, so
                    // edits made while the dialog was open are sent.
                    presenter.submitDefectFinish(workOrderId, defectId, status, rbtnDefectSubmitTrue.isChecked(),
                            rbtnDefectReapirTrue.isChecked(), etDefectSubmitReason.getText().toString(),
                            etDefectWorkContent.getText().toString(), participantIds, photoPaths);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", null).create().show();
        });

        // 刷新布局
        spDefect.setOnRefreshListener(()->{
            // Refresh always calls loadDefectDetail, whatever the status that initData used to
            // choose a load path.
            presenter.loadDefectDetail(workOrderId);
        });
    }

    /**
     * This onStart takes a View, so it is an overload bound to the start button, not the Activity
     * lifecycle onStart().
     */
    @OnClick(R.id.btn_start)
    public void onStart(View view) {
        presenter.submitPlanDefect(workOrderId);
    }

    @Override
    public void initPresenter() {
        // Called by BaseActivity's setup; presenter must be set before initData uses it.
        presenter = new WorkOrderDefectPresenter(this, this);
    }


    @Override
    public void showDefectDetail(AppWODefectDetail defectDetail) {
        // 停止刷新
        if (spDefect.isRefreshing()) {
            spDefect.setRefreshing(false);
        }

        // 设置视图可见性
        llEmptyLayout.setVisibility(View.GONE);
        // The content was hidden in initWidgets until the first detail arrives.
        defectScrollViewContent.setVisibility(View.VISIBLE);

        // 清空视图
        if (baseinfoLayout.getChildCount() > 0) {
            baseinfoLayout.removeAllViews();
        }

        addBaseInfoItem("缺陷编号：", defectDetail.getCode());
        addBaseInfoItem("设备/设施：", defectDetail.getBodyName());
        addBaseInfoItem("类型/等级：", defectDetail.getTypeName() + " · " + defectDetail.getDegreeName());
        // A time of 0 shows as an empty value rather than a formatted date.
        addBaseInfoItem("计划执行时间：", defectDetail.getGenerateTime() == 0 ? "" : DateUtil.formatDate(defectDetail.getGenerateTime(), "yyyy-MM-dd HH:mm"));
        addBaseInfoItem("维修时限：", defectDetail.getMaintenanceDeadline() == 0 ? "" : DateUtil.formatDate(defectDetail.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm"));
        addBaseInfoItem("执行班组：", defectDetail.getTeamName());
        addBaseInfoItem("位置名称：", defectDetail.getLocationName());
        addBaseInfoItem("缺陷描述：", defectDetail.getDescription());
        addBaseInfoItem("接单人：", defectDetail.getExecutorName());


        // 设置提交视图可见性

        switch (defectDetail.getStatus()) {
            case 3:
                llayDefectCommitInfo.setVisibility(View.VISIBLE);
                llaySubmitContent.setVisibility(View.GONE);
                btnDefectCommit.setVisibility(View.GONE);
                tvDefectConmmitUsers.setText(defectDetail.getParticipantNames());
                tvDefectConmmitContent.setText(defectDetail.getDetail());
                // A normal submission shows a fixed label; otherwise the reason is shown on a new
                // line.
                tvDefectConmmitNormal.setText(defectDetail.getNormallyFinish() ? "正常提交" : "\n原因：" + defectDetail.getReason());
                tvDefectConmmitRepair.setText(defectDetail.getRepaired() ? "已修复" : "未修复");
                break;
            case 1:
                // 判断是否是接单人,不是的话取消提交按钮
                if (defectDetail.getExecutorId() != UserInfo.getInstance(activity).getUserId()) {
                    llayDefectCommitInfo.setVisibility(View.GONE);
                    llaySubmitContent.setVisibility(View.GONE);
                    btnDefectCommit.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // 设置照片
        List<ImgData> photos = new ArrayList<>();
        // Status 3 shows the report's photos, status 1 the defect's earlier photos, and any other
        // status an empty list, which hides the photo section.
        if (defectDetail.getStatus() == 3) {
            photos = defectDetail.getPhotos();
        } else if (defectDetail.getStatus() == 1) {
            photos = defectDetail.getOldPhotos();
        }
        if (photos != null && !photos.isEmpty()) {
            llayDefectPhotos.setVisibility(View.VISIBLE);
            photoAdapter = new PhotoGridAdapter(this, photos);
            recydefectPhotos.setAdapter(photoAdapter);
        } else {
            llayDefectPhotos.setVisibility(View.GONE);
        }

        // 加载班组下面得用户列表
        presenter.loadTeamUsers(defectDetail.getTeamId());

    }

    @Override
    public void onTrackEnd(WoIdAndWogId woIdAndWogId) {
        // The position service is stopped only when the returned record sets endTrack.
        if (woIdAndWogId.endTrack) {
            stopPositionService();
        }
    }

    @Override
    public void showMessage(String msg) {
        getTracker().showMessage(msg);
    }

    @Override
    public void showParticipants(List<GroupUserModel.UserModle> users) {
        // With no users the participant text is never bound to a dialog, so the default
        // participant stays.
        if (users.isEmpty()) {
            getTracker().showMessage("当前班组没有可选的人员");
            return;
        }

        ParticipantDialog<GroupUserModel.UserModle> participantDialog = new ParticipantDialog<>(users);
        if (participantDialog.getAdapter().getSelectedUser() != null) {
            participantDialog.getAdapter().setSelectedUser(participantDialog.getAdapter().getSelectedUser());
        }
        RxView.clicks(tvDefectParticipant).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            participantDialog.show(getSupportFragmentManager(), "chose user");
        });

        // An empty selection goes back to the current user. Otherwise names are joined by two
        // spaces and ids by commas, and lastIndexOf cuts off the final separator: users A (id 5)
        // and B (id 7) give "A  B  " becoming "A  B" and "5,7," becoming "5,7".
        participantDialog.setOnChoseListener(model -> {
            if (model.size() == 0) {
                UserInfo currentUser = UserInfo.getInstance(activity);
                if (currentUser == null) {
                    return;
                }
                tvDefectParticipant.setText(TextUtils.isEmpty(currentUser.getDisplayName()) ? "" : currentUser.getDisplayName());
                participantIds = currentUser.getUserId() + "";
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilderId = new StringBuilder();
                for (int i = 0; i < model.size(); i++) {
                    GroupUserModel.UserModle userModle = model.get(i);
                    stringBuilder.append(userModle.getDisplayName() + "  ");
                    stringBuilderId.append(userModle.getUserId() + ",");
                }
                tvDefectParticipant.setText(stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf("  ")));
                participantIds = stringBuilderId.toString().substring(0, stringBuilderId.toString().lastIndexOf(","));
            }
        });
    }

    /**
     * 禁用掉所有的item 按钮
     */
    public void disableRadioGroup(RadioGroup radioGrouop) {
        // Disabling each child stops the user changing the checked button; the checked state stays
        // as it was.
        for (int i = 0; i < radioGrouop.getChildCount(); i++) {
            radioGrouop.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * 将所有的item按钮可用
     */
    public void enableRadioGroup(RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    @Override
    public void showWarning(String msg) {
        getTracker().showMessage(msg);
    }


    @Override
    public void initWidgets() {
        BehaviorAgent.logEvent(80000000);
        // The read-only photo list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recydefectPhotos.setLayoutManager(linearLayoutManager);
        // Must exist before any photo-source choice reaches startCamera.
        cameraHelper = new CameraHelper(activity);

        // 刷新条
        spDefect.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue));
        // The spinner shows at once and the content stays hidden until showDefectDetail runs.
        spDefect.setRefreshing(true);
        defectScrollViewContent.setVisibility(View.GONE);
    }

    @Override
    public void showToastMessage(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        // Shows a blocking "submitting" dialog; hideLoading hides it.
        LoadingDialogManager.getInstance().setContext(activity).setMessage("正在提交中，请稍等....").showLoading();
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hideLoading();
    }

    @Override
    public void showSubmittedAndReload() {
        getTracker().showMessage("内容提交成功");
        // Sets status to 3 before reloading, so any later submit carries that status.
        status = 3;
        presenter.loadDefectDetail(workOrderId);
    }

    @Override
    public void showSavedAndFinish() {
        ToastUtil.showToast(activity, "数据已保存");
        finish();
    }

    @Override
    public void onWorkOrderSubmitSuccess() {
        getTracker().showMessage("工单提交成功");
        // Reloads after the start action succeeds so the screen shows the new status.
        presenter.loadDefectDetail(workOrderId);
    }


    @Override
    public void onSubmitFinished() {
        // Starts the position service, then posts a LocationPlaceholder on the default EventBus
        // for its subscribers, then closes the screen.
        startPositionService();

        // 提交完成后发送更新通知
        EventBus.getDefault().post(new LocationPlaceholder());
        finish();
    }

    /**
     * 显示照片选择器
     */
    public void showPhotoSourceDialog() {
        new ActionSheetDialog(activity).build().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(activity.getResources().getString(R.string.open_camera_text_hint),
                        ActionSheetDialog.SheetItemColor.Black, which -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 版本判断
                                // On Android 6.0 and above, a missing camera permission is
                                // requested with code 1 and this tap returns without opening the
                                // camera; the user taps again once it is granted.
                                int isAccessCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                                if (isAccessCamera != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                    return;
                                }
                            }
                            startCamera();
                        }).addSheetItem(this.getResources().getString(R.string.open_gallery_text_hint),
                ActionSheetDialog.SheetItemColor.Black, which -> {
                    // Gallery selection checks the same limit and storage as the camera. It caps
                    // the selection at the slots left, so 6 existing photos allow 3 more; results
                    // return under request code 188.
                    if (photoPaths.size() >= 9) {
                        getTracker().showMessage("不能添加超过9张图片！");
                        return;
                    }
                    if (FileUtil.getExternalStoragePath() == null) {
                        getTracker().showMessage(getResources().getString(R.string.device_sdcard_not_error));
                        return;
                    }
                    PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                            .theme(R.style.picture_QQ_style)
                            .maxSelectNum(9 - photoPaths.size())
                            .minSelectNum(1)
                            .imageSpanCount(3)
                            .selectionMode(2)
                            .previewImage(true)
                            .isCamera(true)
                            .compress(true)
                            .glideOverride(160, 160)
                            .previewEggs(true)
                            .hideBottomControls(true)
                            .forResult(188);
                }).show();
    }

    /**
     * 相机和图库
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188:
                // The compressed path is used when the picker compressed a file, otherwise the
                // original path. The grid is refreshed even if nothing was chosen.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                boolean isFlag = selectList != null;
                if (isFlag && !selectList.isEmpty()) {
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            photoPaths.add(localMedia.getCompressPath());
                        } else {
                            photoPaths.add(localMedia.getPath());
                        }
                    }
                }
                refreshPhotos();

                break;
            case 257:
                // The helper's path is added only if a file exists there, so a capture that saved
                // no file adds nothing.
                if (FileUtil.fileExists(cameraHelper.getPhotoPath())) {
                    photoPaths.add(cameraHelper.getPhotoPath());
                    Log.e("人定胜天",cameraHelper.getPhotoPath()+"");
                    refreshPhotos();
                }
                break;
            case 513:
                if (data != null) {
                    // The viewer's returned list replaces photoPaths as a whole, keeping any
                    // deletions made there; with no returned data the list stays unchanged.
                    photoPaths = data.getStringArrayListExtra("intent_result_photo_list");
                    refreshPhotos();
                }
                break;
        }
        // The superclass also receives every result, after the photo handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

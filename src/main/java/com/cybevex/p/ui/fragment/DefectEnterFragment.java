/*
 * Collects a defect report for one piece of equipment or one facility inside
 * EquipmentDetailActivity. The user picks a defect degree in DefectSelectorActivity, picks a
 * source and a reason from fixed single-choice dialogs, can link an existing accident, types a
 * description and attaches photos from the camera or gallery, capped at 9 by the add paths. Every
 * picker returns through onActivityResult, keyed by its request code, which updates the shared
 * fields and rebuilds the photo grid. submit then reads those fields plus the fragment arguments
 * and hands them to DefectReportPresenter, whose callbacks show loading, messages and success and
 * finish the host activity. The "intent_option" argument selects equipment when it is 1 and
 * facility otherwise.
 */
package com.cybevex.p.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ReasonOrResous;
import com.cybevex.workorder.presenter.DefectReportPresenter;
import com.cybevex.p.ui.a.DefectSelectorActivity;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.a.NearAccidentActivity;
import com.cybevex.p.ui.a.PhotoViewerActivity;
import com.cybevex.app.ui.adapter.ReasonOrResousAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.SyncView;
import com.cybevex.p.widget.DefectTip;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.util.CameraHelper;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.widget.FlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DefectEnterFragment extends BaseFragment<DefectReportPresenter> implements SyncView, DefectTip.OnTipClickListener {

    /**
     * Holds one square cell for the add button followed by one cell per entry of photoPaths,
     * rebuilt wholesale by refreshPhotoGrid.
     */
    private FlowLayout             photoContainer;
    private EditText               descEdit;
    /**
     * Local file paths of attached photos, in grid order; the add button, gallery and camera paths
     * refuse to add once it holds 9, and the whole list is replaced when the photo viewer returns.
     */
    private List<String>           photoPaths   = new ArrayList<>();
    private DefectTip              typeTip;
    /**
     * Text for the type tip: the degree name, with any warning from showWarning prepended.
     */
    private StringBuilder          typeNameBuilder;
    /**
     * Set only from the selector result (request 256); submit refuses to proceed while it is null.
     */
    private DefectDegree           defectDegree;
    /**
     * Counts showSuccess calls; the host activity finishes on the second.
     */
    private int                    finishCount;
    private Activity               activity;
    private DefectTip              reasonTip;
    private DefectTip              sourceTip;
    private CameraHelper           cameraHelper;
    /**
     * Backing list of the one adapter shared by the source and reason dialogs; each dialog clears
     * and refills it with its own entries before showing.
     */
    private List<ReasonOrResous>   choiceList   = new ArrayList<>();
    private List<ReasonOrResous>   sourceList;
    private List<ReasonOrResous>   reasonList;
    private ReasonOrResousAdapter  choiceAdapter;
    /**
     * Starts at 1, the id of the first source entry built in initData; sent with submit.
     */
    private int                    sourceId     = 1;//来源
    private int                    reasonId     = 0;//原因
    /**
     * Stays 0 unless the user links an existing accident (request 1025); reset to 0 when a source
     * other than id 2 is chosen or when a new accident is chosen.
     */
    private long                   accidentId   = 0;//事故id

    /**
     * Builds the add tile; taps within 500 ms of the last accepted tap are dropped by
     * throttleFirst, and at 9 photos a toast replaces the photo source sheet. Its WRAP_CONTENT
     * params are overridden by refreshPhotoGrid.
     */
    private FrameLayout createAddButton() {
        FrameLayout takePhotoBtn = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo_btn, null);
        ImageView add = (ImageView) takePhotoBtn.findViewById(R.id.iv_takephoto);
        RxView.clicks(add).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            LogUtil.error("photoList.size()=" + photoPaths.size());
            if (photoPaths.size() >= 9) {
                ((EquipmentDetailActivity) fActivity).getTracker().show("不能添加超过9张图片！");
                return;
            }
            showPhotoSourceDialog();
        });
        takePhotoBtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return takePhotoBtn;
    }

    /**
     * Builds one photo tile bound to its index in photoPaths. The index is captured in the click
     * lambdas, so the grid must be rebuilt after any change to the list to keep indices aligned;
     * delete does this by calling refreshPhotoGrid right after the removal.
     */
    private FrameLayout createPhotoItem(String path, int position) {
        FrameLayout photoItem = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.item_for_take_photo, null);
        ImageView iv_photo = (ImageView) photoItem.findViewById(R.id.iv_photo);
        ImageView iv_delete = (ImageView) photoItem.findViewById(R.id.iv_delete);
        if (FileUtil.fileExists(path)) {
            // Cell width is a quarter of the screen less 20 dp, and the image is decoded 16 dp
            // smaller in each dimension; e.g. a 1080 px screen at density 3 gives (1080 - 60) / 4
            // = 255 px cells and 255 - 48 = 207 px square thumbnails.
            int widthPx = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 20)) / 4;
            Picasso.with(activity).load(new File(path)).resize(widthPx - DisplayUtil.dpToPx(activity, 16), widthPx - DisplayUtil.dpToPx(activity, 16)).centerCrop().into(iv_photo);
        } else {
            // Missing files still get a tile, showing an error icon, so their entry stays visible
            // and deletable.
            iv_photo.setImageResource(R.mipmap.icon_photo_load_error);
        }
        RxView.clicks(iv_photo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Opens the viewer in edit mode at this photo with the full list; its edited list
            // comes back under request 513.
            Intent intent = new Intent(getContext(), PhotoViewerActivity.class);
            intent.putExtra("intent_current_position", position).
                    putExtra("intent_is_edit_photo", true).
                    putExtra("intent_is_AppImgData_Object", false).
                    putStringArrayListExtra("intent_photo_list", (ArrayList<String>) photoPaths);
            ((EquipmentDetailActivity) getContext()).startActivityForResult(intent, 513);
        });
        RxView.clicks(iv_delete).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            photoPaths.remove(position);
            refreshPhotoGrid();
        });
        photoItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return photoItem;
    }

    /**
     * Stores the option (1 for equipment, otherwise facility), the inspection item id and a
     * location pair in the arguments; submit reads all of them back, and openDefectSelector and
     * the accident dialog read the option.
     */
    public static DefectEnterFragment newInstance(int option, long itemId, double locationX, double locationY) {
        DefectEnterFragment that = new DefectEnterFragment();
        Bundle args = new Bundle();
        args.putInt("intent_option", option);
        args.putLong(InspectionAct.INTENT_ITEM_ID, itemId);
        args.putDouble(InspectionAct.INTENT_LOCATION_X, locationX);
        args.putDouble(InspectionAct.INTENT_LOCATION_Y, locationY);
        that.setArguments(args);
        return that;
    }


    /**
     * Clears the container and re-adds every tile: the add button first, then one tile per path in
     * list order, each wrapped in its own widthPx-square LinearLayout.
     */
    public void refreshPhotoGrid() {
        if (photoContainer.getChildCount() > 0) {
            photoContainer.removeAllViews();
        }
        // Same cell width as createPhotoItem; layoutParams sizes the wrappers and layoutParams1
        // the tiles inside them.
        int widthPx = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 20)) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPx, widthPx);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(widthPx, widthPx);
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(layoutParams);
        FrameLayout add = createAddButton();
        add.setLayoutParams(layoutParams1);
        linearLayout.addView(add);
        photoContainer.addView(linearLayout);
        // With no photos only the add tile remains.
        if (photoPaths.size() == 0) {
            return;
        }
        for (int i = 0; i < photoPaths.size(); i++) {
            FrameLayout photo = createPhotoItem(photoPaths.get(i), i);
            photo.setLayoutParams(layoutParams1);
            LinearLayout linearLayout1 = new LinearLayout(activity);
            linearLayout1.setLayoutParams(layoutParams);
            linearLayout1.addView(photo);
            photoContainer.addView(linearLayout1);
        }
    }

    @Override
    public void onTipClick(View v) {
        // Routes taps from the three tips by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.dt_defect_resous:
                showSourceDialog();
                break;
            case R.id.dt_defect_type:
                openDefectSelector();
                break;
            case R.id.dt_defect_reason:
                showReasonDialog();
                break;
        }
    }

    /**
     * Passes the option and the equipment (option 1) or facility object to the selector; the
     * chosen DefectDegree returns under request 256.
     */
    private void openDefectSelector() {
        Bundle bundle = new Bundle();
        int option = getArguments().getInt("intent_option", 0);
        bundle.putInt("intent_option", option);
        bundle.putParcelable("intent_object", (option == 1) ? ((EquipmentDetailActivity) fActivity).getEquipment() : ((EquipmentDetailActivity) fActivity).getFacility());
        startActivityForResult(new Intent(getActivity(), DefectSelectorActivity.class).putExtra("bundle_object", bundle), 256);
    }

    /**
     * Refills the shared choiceList with reasonList so the adapter shows reasons; the index given
     * to the click listener is then a reasonList index, because both lists hold the same entries
     * in the same order.
     */
    private void showReasonDialog() {
        if (choiceAdapter != null) {
            if (!choiceList.isEmpty()) {
                choiceList.clear();
            }
            choiceList.addAll(reasonList);
            choiceAdapter.notifyDataSetChanged();
        } else {
            choiceAdapter = new ReasonOrResousAdapter(getActivity(), reasonList, R.layout.item_single_chose);
        }
        // Item 0 is shown checked on every open, not the previously chosen reason; picking stores
        // the name in the tip and the id in reasonId, while cancel keeps the old values.
        AlertDialog reasonDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(choiceAdapter, 0, (dialog, which) -> {
            reasonTip.setShowText(reasonList.get(which).getName());
            reasonId = reasonList.get(which).getId();
            dialog.dismiss();
        }).setTitle("选择缺陷原因").setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).create();
        reasonDialog.show();
        reasonDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    /**
     * Same shared-adapter refill as showReasonDialog, with sourceList, and item 0 again shown
     * checked on every open.
     */
    private void showSourceDialog() {
        if (choiceAdapter != null) {
            if (!choiceList.isEmpty()) {
                choiceList.clear();
            }
            choiceList.addAll(sourceList);
            choiceAdapter.notifyDataSetChanged();
        } else {
            choiceAdapter = new ReasonOrResousAdapter(getActivity(), sourceList, R.layout.item_single_chose);
        }
        AlertDialog sourceDialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(choiceAdapter, 0, (dialog, which) -> {
            sourceTip.setShowText(sourceList.get(which).getName());
            sourceId = sourceList.get(which).getId();
            // Choosing the entry with id 2 asks about an accident; any other choice clears a
            // linked accident id. E.g. picking id 2, linking accident 7, then picking id 3 sends
            // accidentId 0.
            if (sourceList.get(which).getId() == 2){
                showAccidentDialog();
            } else {
                accidentId = 0;
            }
            dialog.dismiss();
        }).setTitle("选择缺陷来源").setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).create();
        sourceDialog.show();
        sourceDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    //事故关联设备
    private void showAccidentDialog(){
        // Creating a new accident leaves accidentId at 0; linking opens NearAccidentActivity with
        // the location id of the current equipment or facility, and the chosen id arrives under
        // request 1025. Dismissing the dialog any other way leaves accidentId unchanged.
        AlertDialog accidentDialog = new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是创建新事故还是关联已有事故？").setNegativeButton("创建新事故", (dialog, which) -> {
            accidentId = 0;
            dialog.dismiss();
        }).setPositiveButton("关联已有事故", (dialog, which) -> {
            int option = getArguments().getInt("intent_option", 0);
            long locationId = (option == 1) ? ((EquipmentDetailActivity) fActivity).getEquipment().getLocationId() : ((EquipmentDetailActivity) fActivity).getFacility().getLocationId();
            startActivityForResult(new Intent(getActivity(),NearAccidentActivity.class).putExtra("locationId",locationId),1025);
            dialog.dismiss();
        }).create();
        accidentDialog.show();
    }

    /**
     * Applies a selected degree: the description field gets the degree's description, or is
     * cleared with a hint. When the degree has a name, the type tip's text is not set here but by
     * showWarning.
     */
    public void showDefectDegree(DefectDegree defectDegree) {
        // showWarning prepends to typeNameBuilder, so it relies on the builder set here. The
        // builder is replaced for every degree and holds the name when there is one.
        typeNameBuilder = new StringBuilder();
        presenter.loadDefectType(defectDegree.getDefectTypeId());
        if (StringUtil.isNotEmpty(defectDegree.getName())) {
            typeNameBuilder.append(defectDegree.getName());
        } else {
            typeTip.setShowText("");
            typeTip.setShowHintText(getString(R.string.select_defect_type_hint));
        }

        if (StringUtil.isNotEmpty(defectDegree.getDescription())) {
            descEdit.setText(defectDegree.getDescription());
            descEdit.setHint("");
        } else {
            descEdit.setText("");
            descEdit.setHint(getString(R.string.select_defect_desc_hint));
        }
    }

    /**
     * Any presenter message ends the screen: the toast is shown and the host activity finishes at
     * once.
     */
    @Override
    public void showMessage(String message) {
        ((BaseActivity) fActivity).getTracker().show(message);
        fActivity.finish();
    }

    /**
     * Offers camera or gallery. The camera item first ensures the CAMERA runtime permission on API
     * 23 and above, requesting it under code 1 and resuming in onRequestPermissionsResult; the
     * 9-photo and storage checks for the camera run in openCamera.
     */
    public void showPhotoSourceDialog() {
        new ActionSheetDialog(activity).build().setCancelable(true).setCanceledOnTouchOutside(true).
                addSheetItem(activity.getResources().getString(R.string.open_camera_text_hint), ActionSheetDialog.SheetItemColor.Black, which -> {
                    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        return;
                    }
                    openCamera();
                }).
                addSheetItem(activity.getResources().getString(R.string.open_gallery_text_hint), ActionSheetDialog.SheetItemColor.Black, which -> {
                    if (photoPaths.size() >= 9) {
                        ((EquipmentDetailActivity) fActivity).getTracker().show("不能添加超过9张图片！");
                        return;
                    }
                    if (FileUtil.getExternalStoragePath() == null) {
                        ((EquipmentDetailActivity) fActivity).getTracker().show(activity.getResources().getString(R.string.device_sdcard_not_error));
                        return;
                    }
                    // Lets the user pick only the remaining slots, e.g. with 4 photos attached up
                    // to 5 more; the picks arrive under request 188.
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_QQ_style)//主题样式
                            .maxSelectNum(9 - photoPaths.size())// 最大图片选择数量 int
                            .minSelectNum(1)// 最小选择数量 int
                            .imageSpanCount(3)// 每行显示个数 int
                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                            .previewImage(true)// 是否可预览图片 true or false
                            .isCamera(true)// 是否显示拍照按钮 true or false
                            .compress(true)// 是否压缩 true or false
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                            .forResult(188);//结果回调onActivityResult code
                }).show();
    }

    /**
     * Launches the camera through CameraHelper under request 257 after the 9-photo and external
     * storage checks; the captured file is read back from cameraHelper.getPath() when the result
     * arrives.
     */
    private void openCamera() {
        if (photoPaths.size() >= 9) {
            ((EquipmentDetailActivity) fActivity).getTracker().show("不能添加超过9张图片！");
            return;
        }
        if (FileUtil.getExternalStoragePath() == null) {
            ((EquipmentDetailActivity) fActivity).getTracker().show(activity.getResources().getString(R.string.device_sdcard_not_error));
        } else {
            cameraHelper.open(257);
        }
    }

    /**
     * Prepends a non-empty warning and two spaces to the builder, e.g. warning W and name N give
     * "W  N"; an empty warning blanks the tip and shows the hint even if a name is set.
     */
    @Override
    public void showWarning(String warning) {
        if (StringUtil.isNotEmpty(warning)) {
            typeNameBuilder.insert(0, warning + "  ");
            typeTip.setShowText(typeNameBuilder.toString());
        } else {
            typeTip.setShowText("");
            typeTip.setShowHintText(getString(R.string.select_defect_type_hint));
        }
    }

    /**
     * Without a degree a hint toast is shown. The ids come from the equipment (option 1) or the
     * facility, whose id goes in the equipment-id slot. Unless location id and equipment id are
     * non-zero and the description non-empty, nothing is submitted and no message appears.
     */
    public void submit() {
        if (defectDegree == null) {
            ((EquipmentDetailActivity) fActivity).getTracker().show(getString(R.string.select_defect_type_hint));
            return;
        }
        int option = getArguments().getInt("intent_option", 0);
        long equipmentId = 0;
        long locationId = 0;
        if (option == 1) {
            Equipment equipment = ((EquipmentDetailActivity) fActivity).getEquipment();
            locationId = equipment.getLocationId();
            equipmentId = equipment.getEquipmentId() == 0 ? 0 : equipment.getEquipmentId();
        } else {
            Facility facility = ((EquipmentDetailActivity) fActivity).getFacility();
            locationId = facility.getLocationId();
            equipmentId = facility.getFacilityId() == 0 ? 0 : facility.getFacilityId();
        }
        String defectDesc = descEdit.getText().toString();
        // Missing arguments read as 0: itemId through getLong's default, the coordinates through
        // the explicit defaults.
        Bundle arguments = getArguments();
        long itemId = arguments.getLong(InspectionAct.INTENT_ITEM_ID);
        double locationX = arguments.getDouble(InspectionAct.INTENT_LOCATION_X, 0);
        double locationY = arguments.getDouble(InspectionAct.INTENT_LOCATION_Y, 0);

        if (locationId != 0 && equipmentId != 0 && !StringUtil.isEmpty(defectDesc)) {
            if (defectDegree == null)
                return;
            // Hands over photoPaths along with the chosen source, reason and linked accident id.
            presenter.submitDefect(locationId, equipmentId, defectDesc, photoPaths, defectDegree, itemId, accidentId,
                    locationX, locationY, sourceId, reasonId);
        }
    }

    /**
     * Each success shows its message; the activity finishes only on the second call, so after the
     * first the screen stays open.
     */
    @Override
    public void showSuccess(String message) {
        ((BaseActivity) fActivity).getTracker().show(message);

        finishCount++;
        if (finishCount == 2) {
            fActivity.finish();
        }
    }

    /**
     * Uses the shared LoadingDialogManager bound to the host activity; hideLoading dismisses it.
     */
    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().setContext(fActivity).setMessage("正在提交中，请稍等....").showLoading();
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hideLoading();
    }

    /**
     * Shows the grid with only the add tile, then builds the fixed source list (ids 1 to 4) and
     * reason list (ids 1 to 3) used by the choice dialogs.
     */
    @Override
    protected void initData(Bundle args) {
        refreshPhotoGrid();
        sourceList = new ArrayList<>();
        sourceList.add(new ReasonOrResous("巡检", 1));
        sourceList.add(new ReasonOrResous("事故", 2));
        sourceList.add(new ReasonOrResous("监控中心", 3));
        sourceList.add(new ReasonOrResous("其他", 4));
        reasonList = new ArrayList<>();
        reasonList.add(new ReasonOrResous("突发事件", 1));
        reasonList.add(new ReasonOrResous("天气", 2));
        reasonList.add(new ReasonOrResous("其他", 3));
    }

    @Override
    public void initPresenter() {
        presenter = new DefectReportPresenter(mContext, this);
    }

    /**
     * Binds the views, registers this fragment as the listener of all three tips, and creates the
     * CameraHelper and the shared choice adapter over choiceList; refreshPhotoGrid uses
     * photoContainer and activity, both assigned here.
     */
    @Override
    protected void initView(LayoutInflater layoutInflater, Bundle bundle) {
        setContentView(layoutInflater, R.layout.f_defect_enter);
        activity = getActivity();
        descEdit = getViewById(R.id.et_desc);
        photoContainer = getViewById(R.id.flowlayout);
        sourceTip = getViewById(R.id.dt_defect_resous);
        reasonTip = getViewById(R.id.dt_defect_reason);
        typeTip = getViewById(R.id.dt_defect_type);
        sourceTip.setTipOnClickListener(this);
        reasonTip.setTipOnClickListener(this);
        typeTip.setTipOnClickListener(this);
        cameraHelper = new CameraHelper(activity);
        choiceAdapter = new ReasonOrResousAdapter(getActivity(), choiceList, R.layout.item_single_chose);
    }

    /**
     * Dispatches by request code without checking resultCode; each branch guards against missing
     * data or files instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Adds the camera photo only if CameraHelper's file exists, so a capture that wrote no
            // file adds nothing.
            case 257: {
                if (FileUtil.fileExists(cameraHelper.getPath())) {
                    photoPaths.add(cameraHelper.getPath());
                    refreshPhotoGrid();
                }
                break;
            }
            case 256: {
                if (data != null) {
                    defectDegree = data.getParcelableExtra("return_defect_degree");
                    if (defectDegree != null) {
                        showDefectDegree(defectDegree);
                    }
                }
                break;
            }
            // Uses the compressed path when the picker compressed the image, otherwise the
            // original; the grid is rebuilt even when nothing was picked.
            case 188: {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            photoPaths.add(localMedia.getCompressPath());
                        } else {
                            photoPaths.add(localMedia.getPath());
                        }
                    }
                }
                refreshPhotoGrid();
                break;
            }
            // Replaces the whole list with the viewer's result, so removals made in the viewer
            // take effect here.
            case 513:
                if (data != null) {
                    photoPaths = data.getStringArrayListExtra("intent_result_photo_list");
                    refreshPhotoGrid();
                }
                break;
            case 1025://关联事故Id
                if (data != null) {
                    accidentId = data.getLongExtra("accidentId",0);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the camera request from showPhotoSourceDialog; a grant (0, PERMISSION_GRANTED)
        // goes straight to openCamera, and a denial does nothing.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    openCamera();
                }
            }
            break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

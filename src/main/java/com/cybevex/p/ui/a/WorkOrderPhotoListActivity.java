/*
 * Shows a work order's photos in a three-column grid and, in edit mode, lets the user add photos
 * from the camera or the gallery. initData reads the work order id and edit flag, builds the
 * adapter and asks DefectImagePresenter to load images, which come back through showPhotos. In
 * edit mode the entry at index 0 is a placeholder ImgData whose url is "addEditPhoto". Photos
 * added on the device get id 0. Pressing back uploads every id-0 entry except the placeholder.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.cybevex.net.util.FileUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.workorder.presenter.DefectImagePresenter;
import com.cybevex.app.ui.adapter.WorkOrderPhotoAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.PhotoListView;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.util.CameraHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderPhotoListActivity extends BaseActivity<DefectImagePresenter> implements PhotoListView {
    private long workOrderId;
    private boolean isEditPhoto;
    /**
     * This list is replaced as a whole in showPhotos and in the 513 result branch, so each
     * replacement is handed to the adapter with setItems.
     */
    private List<ImgData> photoList = new ArrayList<>();

    private RecyclerView photoRecyclerView;
    private WorkOrderPhotoAdapter photoAdapter;
    private CameraHelper cameraHelper;

    @Override
    public int getLayoutId() {
        return R.layout.a_photo_list;
    }

    @Override
    public void showPhotos(List<ImgData> imgList) {

        // In view mode an empty result only shows a message and leaves the grid as it is.
        // Otherwise null becomes an empty list, and edit mode puts the placeholder back at the
        // front of the new list.
        if (!isEditPhoto && (imgList == null || imgList.isEmpty())) {
            getTracker().show("巡检时，没有拍图片！");
            return;
        }else {
            this.photoList = imgList == null ? new ArrayList<>() : imgList;
            if (isEditPhoto) {this.photoList.add(0, new ImgData(0, "addEditPhoto", "addEditPhoto"));}
            photoAdapter.setItems(photoList);
        }
    }

    /**
     * Asks the presenter to delete the image imgId from the given work order.
     */
    public void loadPhotos(long imgId, long workOrderId) {
        presenter.deleteImage(imgId, workOrderId);
    }

    public void submitPhoto(ImgData imgData) {
        // Asks the presenter to remove a photo kept only on the device.
        presenter.removeLocalImage(imgData);
    }

    public void uploadPhotos(List<String> photos) {
        // Uploads the given local paths for this activity's work order.
        presenter.uploadImages(photos, workOrderId);
    }

    @Override
    public void clearPhotos() {

    }

    @Override
    public void showWarning(String errorInfo) {
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String msg) {
        getTracker().show(msg);
    }

    @Override
    public void initPresenter() {
        presenter = new DefectImagePresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setTitle(getString(R.string.photo_list_title_text));

        photoRecyclerView = (RecyclerView) findViewInContent(R.id.recyclerview);
        cameraHelper = new CameraHelper(activity);
    }

    public void showSourceDialog() {
        new ActionSheetDialog(activity)
                .build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(activity.getResources().getString(R.string.open_camera_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        (which) -> {
                            // From API 23 the camera permission is checked at runtime. A missing
                            // grant requests it with code 769, and onRequestPermissionsResult
                            // resumes the capture.
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 769);
                                    return;
                                }
                            }

                            startCameraCapture();
                        })
                .addSheetItem(activity.getResources().getString(R.string.open_gallery_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        (which) -> {
                            // The limit is ten list entries. In edit mode the placeholder takes
                            // one of them, so nine photos reach the cap.
                            if (photoList.size() >= 10) {
                                getTracker().show("不能添加超过9张图片！");
                                return;
                            }

                            if (FileUtil.getExternalStoragePath() == null) {
                                getTracker().show(activity.getResources().getString(R.string.device_sdcard_not_error));
                                return;
                            }

                            PictureSelector.create(WorkOrderPhotoListActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_QQ_style)
                                    .maxSelectNum(10 - photoList.size())
                                    .minSelectNum(1)
                                    .imageSpanCount(3)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .glideOverride(160, 160)
                                    .previewEggs(true)
                                    .hideBottomControls(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        })
                .show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id defaults to 0 and the mode defaults to view-only when the extras are missing.
        workOrderId = getIntent().getLongExtra("intent_work_order_id", 0);
        isEditPhoto = getIntent().getBooleanExtra("intent_is_edit_photo", false);

        // The placeholder is added before the adapter is built, so the first cell is the add tile
        // from the start.
        if (isEditPhoto){photoList.add(0, new ImgData(0, "addEditPhoto", "addEditPhoto"));}

        photoRecyclerView.setHasFixedSize(true);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new WorkOrderPhotoAdapter(activity, photoList, workOrderId, isEditPhoto);
        photoRecyclerView.setAdapter(photoAdapter);

        // Results arrive through showPhotos, which replaces photoList.
        presenter.loadImages(workOrderId);
    }

    //启动相机，获取照片
    private void startCameraCapture() {
        // Checked again here because the permission callback reaches this method without going
        // through the dialog's checks.
        if (photoList.size() >= 10) {
            getTracker().show("不能添加超过9张图片！");
            return;
        }

        if (FileUtil.getExternalStoragePath() == null) {
            getTracker().show(activity.getResources().getString(R.string.device_sdcard_not_error));
            return;
        }

        // 257 is the request code that onActivityResult handles for camera results.
        cameraHelper.openCamera(257);
    }

    @Override
    public void removeSelectedPhoto() {
        photoAdapter.removeSelected();
    }

    @Override
    public void onAllUploaded() {

    }

    @Override
    public void onUploadStarted() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 257://照相返回
                // A photo is added only if a file exists at the capture path.
                if (FileUtil.fileExists(cameraHelper.getPhotoPath())) {
                    photoList.add(new ImgData(0, cameraHelper.getPhotoPath(), cameraHelper.getPhotoPath()));
                    photoAdapter.setItems(photoList);
                }
                break;
            case 513://图片列表返回
                if (data == null) {
                    // With no data, the placeholder is restored only if index 0 does not already
                    // hold it, so it never appears twice.
                    if (isEditPhoto && (photoList.isEmpty() || !"addEditPhoto".equals(photoList.get(0).getImgUrl()))) {photoList.add(0, new ImgData(0, "addEditPhoto", "addEditPhoto"));}
                } else {
                    // The returned list replaces the current one, and edit mode then puts the
                    // placeholder at its front.
                    photoList = data.getParcelableArrayListExtra("intent_result_photo_list");
                    if (isEditPhoto) {photoList.add(0, new ImgData(0, "addEditPhoto", "addEditPhoto"));}
                    photoAdapter.setItems(photoList);
                }
                break;
            case PictureConfig.CHOOSE_REQUEST://相册图片返回
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null & !selectList.isEmpty()) {
                    // A compressed image is stored by its compressed path and any other by its
                    // original path, with the same path used for both ImgData strings.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()){
                            Log.e("大佬", media.getCompressPath());
                            photoList.add(new ImgData(0, media.getCompressPath(), media.getCompressPath()));
                        }else {
                            Log.e("小佬", media.getPath());
                            photoList.add(new ImgData(0, media.getPath(), media.getPath()));
                        }
                    }
                }
                photoAdapter.setItems(photoList);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        List<String> readyToSubmit = new ArrayList<String>();

        for (ImgData imgData : photoList) {
            // Id 0 marks a photo added on this device. The placeholder also has id 0, so it is
            // excluded by its url.
            if (imgData.getImgId() == 0 && !imgData.getImgUrl().equals("addEditPhoto")) {
                readyToSubmit.add(imgData.getImgUrl());
            }
        }

        if (!readyToSubmit.isEmpty()) {
            // The upload is started before super.onBackPressed() closes the screen.
            uploadPhotos(readyToSubmit);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 769 is the code used when the dialog requests the camera permission. Only the first
        // result is checked because only one permission is requested, and a denial does nothing.
        if (requestCode == 769) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraCapture();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

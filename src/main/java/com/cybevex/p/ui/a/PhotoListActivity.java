/*
 * Shows a three-column grid of photos passed in by intent, either as ImgData objects or as plain
 * path strings, and in edit mode lets the user add photos from the camera or the gallery. In edit
 * mode the string list carries a marker entry "addEditPhoto" at index 0, which stands for the add
 * tile. takePhoto opens the source dialog. Camera and gallery results come back through
 * onActivityResult, are appended to photoPaths, and the list is handed to the adapter again. A
 * result from the viewer screen replaces the list. On back, the marker is stripped and the
 * remaining paths are returned with result code 513.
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

import com.cybevex.net.util.FileUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.app.ui.adapter.PhotoListAdapter;
import com.cybevex.app.ui.adapter.PhotoListAdapter2;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.util.CameraHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends BaseActivity<BasePresenter> {

    private RecyclerView recyclerView;

    /**
     * Null in ImgData mode, which is why each result handler checks it before calling setItems.
     */
    private PhotoListAdapter2 photoAdapter;
    private CameraHelper cameraHelper;
    /**
     * Holds paths plus, in edit mode, the "addEditPhoto" marker; the size checks below count that
     * marker as an entry.
     */
    private List<String> photoPaths = new ArrayList<>();
    private List<ImgData> imgDataList = new ArrayList<>();

    private boolean isEditPhoto;
    private boolean isAppImgData;

    @Override
    public int getLayoutId() {
        return R.layout.a_photo_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isEditPhoto = getIntent().getBooleanExtra("intent_is_edit_photo", false);
        isAppImgData = getIntent().getBooleanExtra("intent_is_AppImgData_Object", false);

        // Only one of the two lists is filled from the intent; the other keeps its empty initial
        // value.
        if (isAppImgData) {
            imgDataList = getIntent().getParcelableArrayListExtra("intent_photo_list");
        } else {
            photoPaths = getIntent().getStringArrayListExtra("intent_photo_list");
        }

        if (isEditPhoto) {
            // 编辑模式下在首位放置添加照片项
            photoPaths.add(0, "addEditPhoto");
        }

        // recyclerView is assigned in initWidgets, so this relies on initWidgets having run first.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (isAppImgData) {
            recyclerView.setAdapter(new PhotoListAdapter(activity, imgDataList, isEditPhoto));
        } else {
            photoAdapter = new PhotoListAdapter2(activity, photoPaths, isEditPhoto);
            recyclerView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initWidgets() {
        setTitle(getString(R.string.photo_list_title_text));
        recyclerView = (RecyclerView) findViewInContent(R.id.recyclerview);
        cameraHelper = new CameraHelper(activity);
    }

    public void showSourceDialog() {
        new ActionSheetDialog(activity).build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(activity.getResources().getString(R.string.open_camera_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            // On API 23 and later the camera needs a runtime grant; request code
                            // 769 is matched in onRequestPermissionsResult, which calls openCamera
                            // once the grant succeeds.
                            if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // 申请相机权限
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 769);
                            } else {
                                openCamera();
                            }
                        })
                .addSheetItem(activity.getResources().getString(R.string.open_gallery_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        which -> {

                            // size() includes the marker when present, so 10 entries means nine
                            // real photos plus the add tile.
                            if (photoPaths.size() >= 10) {
                                getTracker().showMessage("不能添加超过9张图片！");
                                return;
                            }
                            if (FileUtil.getExternalStoragePath() == null) {
                                getTracker().showMessage(activity.getResources().getString(R.string.device_sdcard_not_error));
                                return;
                            }

                            // maxSelectNum allows up to nine photos in total and adds one back for
                            // the marker: with the marker and three paths (size 4), the picker
                            // allows 9 - 4 + 1 = 6 more. Request code 188 is handled in
                            // onActivityResult.
                            PictureSelector.create(this)
                                    // 仅图片
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_QQ_style)// 主题样式设置
                                    .maxSelectNum(9 - photoPaths.size() + (hasAddEditPhoto() ? 1 : 0))
                                    // 最小选择数量
                                    .minSelectNum(1)
                                    .imageSpanCount(3)// 每行显示个数
                                    // 单选或多选
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    // 是否可预览图片
                                    .previewImage(true)
                                    // 是否显示拍照按钮
                                    .isCamera(true)
                                    // 是否压缩
                                    .compress(true)
                                    // 列表图片加载宽高
                                    .glideOverride(160, 160)
                                    // 预览时增强左右滑动体验
                                    .previewEggs(true)
                                    // 隐藏裁剪工具栏
                                    .hideBottomControls(true)
                                    .forResult(188);
                        }).show();

    }

    // What PhotoListAdapter calls for the add-photo tile.
    public void takePhoto() {
        showSourceDialog();
    }

    private void openCamera() {
        // 增加到上限，则返回
        if (photoPaths.size() >= 10) {
            getTracker().showMessage("不能添加超过9张图片！");
            return;
        }
        // 判断存储卡是否可用
        if (FileUtil.getExternalStoragePath() == null) {
            getTracker().showMessage(activity.getResources().getString(R.string.device_sdcard_not_error));
            return;
        }
        // Request code 257 brings control back to onActivityResult, which reads the saved file's
        // path from cameraHelper.
        cameraHelper.takePhoto(257);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // 拍照
            case 257:
                // The photo is kept only if its file exists, so a cancelled capture adds nothing.
                if (FileUtil.fileExists(cameraHelper.getPhotoPath())) {
                    photoPaths.add(cameraHelper.getPhotoPath());
                    if (photoAdapter != null) {
                        photoAdapter.setItems(photoPaths);
                    }
                }
                break;
            // 图册
            case 188:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && !selectList.isEmpty()) {
                    for (LocalMedia media : selectList) {
                        // The compressed copy is preferred when one exists, since the picker was
                        // set up with compress(true).
                        photoPaths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
                    }
                }
                if (photoAdapter != null) {
                    photoAdapter.setItems(photoPaths);
                }
                break;
            // 照片浏览返回
            case 513:
                // A null intent means the viewer returned no list; the marker is restored if
                // editing and missing, and the rest of photoPaths is left as is.
                if (intent == null) {
                    if (!hasAddEditPhoto() && isEditPhoto) {
                        photoPaths.add(0, "addEditPhoto");
                    }
                    break;
                }
                // The returned list replaces photoPaths wholesale, and the marker is put back at
                // index 0 when edit mode is returned.
                photoPaths = intent.getStringArrayListExtra("intent_result_photo_list");
                isEditPhoto = intent.getBooleanExtra("intent_is_edit_photo", false);
                if (isEditPhoto) {
                    photoPaths.add(0, "addEditPhoto");
                }
                if (photoAdapter != null) {
                    photoAdapter.setItems(photoPaths);
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 判断集合中是否添加了addEditPhoto
     */
    private boolean hasAddEditPhoto() {
        // Scans the whole list rather than only index 0, so a marker anywhere counts; a null or
        // empty list yields false.
        if (photoPaths != null) {
            if (photoPaths.isEmpty()) {
                return false;
            }
            for (String str : photoPaths) {
                if (str.equals("addEditPhoto")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The marker is removed first so that it is not handed to the caller with the real paths.
        if (photoPaths.size() > 0 && "addEditPhoto".equals(photoPaths.get(0))) {
            photoPaths.remove(0);
        }
        // The cast depends on photoPaths being an ArrayList: the field initializer,
        // getStringArrayListExtra and the viewer's result all provide one.
        setResult(513, new Intent().putStringArrayListExtra("intent_result_photo_list",
                (ArrayList<String>) photoPaths));
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 769) {
            // 请求被中断时grantResults为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //申请成功，进行相应操作
                openCamera();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

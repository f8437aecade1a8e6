/*
 * Collects a disposal record for an event: the event from the "EventItem" extra, a start time
 * fixed when the screen opens, a result text, reminder people chosen on another screen, and up to
 * nine photos. Camera, gallery, reminder-selection and photo-viewer screens all return through
 * onActivityResult, which updates state and redraws the photo grid with refreshPhotos. Photos are
 * kept twice in matching order, as file paths for thumbnails and as base64 data URIs for upload.
 * commit checks the input and passes everything to AddEventPresenter. The presenter reports back
 * through showMessage and showSubmittedAndFinish.
 */
package com.cybevex.p.ui.a;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.workorder.presenter.AddEventPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.FeedbackView;
import com.cybevex.view.util.CameraHelper;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.widget.FlowLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Implements FeedbackView so the presenter can send messages and the submit result back to this
 * screen.
 */
public class AddDisposalActivity extends BaseActivity<AddEventPresenter> implements FeedbackView {

    @BindView(R.id.fl_add_photo)
    FlowLayout fl_add_photo;
    @BindView(R.id.rl_select_remind_people)
    RelativeLayout rl_select_remind_people;
    @BindView(R.id.et_disposal_result)
    EditText et_disposal_result;
    @BindView(R.id.tv_disposal_start_time)
    TextView tv_disposal_start_time;
    @BindView(R.id.tv_remind_people)
    TextView tv_remind_people;


    /**
     * Created in initWidgets; its image path is read again when the camera request 257 returns.
     */
    private CameraHelper cameraHelper;
    /**
     * Stays null when the intent has no "EventItem" extra; commit and selectRemindPeople both read
     * it.
     */
    private AppEventModel.EventItem eventItem;
    /**
     * Seconds since the epoch, taken once in initData, so 90500 ms becomes 90; this is the value
     * commit submits.
     */
    private long startTime;
    /**
     * Null until the reminder-selection screen returns; commit refuses to submit while it is null
     * or empty.
     */
    private int[] remindUids;
    /**
     * Index i of photoPaths and index i of photoBase64List always describe the same photo, so
     * every add, remove or replace must touch both lists.
     */
    private List<String> photoPaths = new ArrayList<>();
    private List<String> photoBase64List = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_disposal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the extra the title keeps its default and eventItem stays null.
        if (null != getIntent() && getIntent().hasExtra("EventItem")) {
            eventItem = (AppEventModel.EventItem) getIntent().getSerializableExtra("EventItem");
            setTitle(eventItem.name);
        }
        startTime = System.currentTimeMillis() / 1000;
        //按照指定格式显示当前时间
        Date curDate = new Date(System.currentTimeMillis());
        // Displays the same moment that startTime records, rounded to the minute.
        tv_disposal_start_time.setText(DateUtil.formatDate(curDate, "yyyy-MM-dd HH:mm"));
        // At this point photoPaths is empty, so the grid shows only the add-photo button.
        refreshPhotos();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(){
        finish();
    }
    @OnClick(R.id.btn_commit_disposal)
    public void commit(){
        // Checks run in a fixed order, reminder people first and then the result text; each
        // failure shows a toast and returns before the presenter is called.
        if (remindUids == null || remindUids.length == 0) {
            ToastUtil.showToast(this,"请选择提醒人员");
            return;
        }
        // Trimming makes a whitespace-only entry count as empty.
        String result = et_disposal_result.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast(this,"请输入处置结果");
            return;
        }

        // Copies the encoded photos into an array in list order; with no photos the array is empty
        // and the submit still goes ahead.
        String[] photos = new String[photoBase64List.size()];
        for (int i = 0;i<=photoBase64List.size()-1;i++){
            photos[i] = photoBase64List.get(i);
        }

        // Success comes back through showSubmittedAndFinish, which shows a toast and closes the
        // screen.
        presenter.addEvent(eventItem.eventId, startTime, result, remindUids,photos);
    }

    @Override
    public void initPresenter() {
        // The activity is passed both as the context and as the FeedbackView that receives the
        // presenter's callbacks.
        presenter = new AddEventPresenter(this,this);
    }

    @Override
    public void initWidgets() {
        cameraHelper = new CameraHelper(activity);
    }

    //刷新照片列表
    public void refreshPhotos() {
        // Rebuilds the whole grid on every call: clears it, adds the add-photo button first, then
        // one cell per path, so cell k+1 shows photoPaths[k].
        if (fl_add_photo.getChildCount() > 0) {
            fl_add_photo.removeAllViews();
        }

        // 照片容器
        int size = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20)) / 4;
        //拍照按钮
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Each cell is a square of size = (screen width − 20dp) / 4; for example a 1080 px screen
        // with 20dp = 60 px gives 255 px, so four cells fit in a row.
        LinearLayout parentLayout = new LinearLayout(this);

        parentLayout.setLayoutParams(params);
        FrameLayout camreLayout = createAddPhotoButton();

        camreLayout.setLayoutParams(params);
        parentLayout.addView(camreLayout);
        fl_add_photo.addView(parentLayout);

        // With no photos, the grid holds only the button.
        if (photoPaths.size() == 0)
            return;

        for (int i = 0; i < photoPaths.size(); i++) {
            // 照片
            FrameLayout photoLayout = createPhotoItem(photoPaths.get(i), i);
            LinearLayout Layout2 = new LinearLayout(this);
            Layout2.setLayoutParams(params);
            Layout2.addView(photoLayout);
            fl_add_photo.addView(Layout2);
        }
    }

    private FrameLayout createAddPhotoButton() {
        // Inflates the add-photo button. throttleFirst(500 ms) ignores further taps within half a
        // second, so one tap cannot open two dialogs.
        FrameLayout parent = (FrameLayout) LayoutInflater.from(activity).inflate(
                R.layout.item_for_take_photo_btn, null);
        ImageView takePhoto = (ImageView) parent.findViewById(R.id.iv_takephoto);
        RxView.clicks(takePhoto).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The nine-photo limit is checked here and again in the camera and gallery paths.
                if(photoPaths.size() >= 9) {
                    getTracker().showMessage("不能添加超过9张图片！");
                }else {
                    showPhotoSourceDialog();
                }
            }
        });
        return parent;
    }

    /**
     * 显示图片
     */
    private FrameLayout createPhotoItem(String photoPath, final int position) {
        // Builds one photo cell holding a thumbnail and a delete icon for the photo at the given
        // position.
        FrameLayout parent = (FrameLayout) LayoutInflater.from(activity).inflate(
                R.layout.item_for_take_photo, null);

        ImageView photo = (ImageView) parent.findViewById(R.id.iv_photo);
        ImageView deleteIcon = (ImageView) parent.findViewById(R.id.iv_delete);

        // If the file no longer exists, an error icon is shown instead of loading the image.
        if (FileUtil.fileExists(photoPath)) {
            // Uses the same size formula as refreshPhotos, so Picasso decodes the image at cell
            // size and centerCrop fills the square.
            int size = (App.getInstance().getScreenWidth() - DisplayUtil.dpToPx(activity, 20)) / 4;

            Picasso.with(activity)
                    .load(new File(photoPath))
                    .resize(size, size).centerCrop()
                    .into(photo);
        } else {
            photo.setImageResource(R.mipmap.icon_photo_load_error);
        }

        RxView.clicks(photo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the viewer in edit mode at the tapped photo, with the full path list.
                // Request code 513 tells onActivityResult to take the returned list as the new
                // photo set.
                Intent intent = new Intent(AddDisposalActivity.this, PhotoViewerActivity.class);
                intent.putExtra("intent_current_position", position)
                        .putExtra("intent_is_edit_photo", true)
                        .putExtra("intent_is_AppImgData_Object", false)
                        .putStringArrayListExtra("intent_photo_list", (ArrayList<String>) photoPaths);
                startActivityForResult(intent, 513);
            }
        });
        RxView.clicks(deleteIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Removes the same index from both lists to keep them aligned, then rebuilds the
                // grid so the remaining cells get their new positions.
                photoPaths.remove(position);
                photoBase64List.remove(position);
                refreshPhotos();
            }
        });
        return parent;
    }

    public void showPhotoSourceDialog() {
        // Offers two sources in an action sheet: camera and gallery.
        new ActionSheetDialog(activity).build()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(activity.getResources().getString(R.string.open_camera_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        (which) -> {
                                    // From API 23 the camera permission is checked at runtime;
                                    // this tap opens the camera only if the permission is already
                                    // granted, otherwise it requests the permission with code 1.
                                    if (Build.VERSION.SDK_INT >= 23) {

                                        int checkPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {

                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                        } else {

                                            openCamera();
                                        }
                                    } else {

                                        // Below API 23, permissions are granted at install, so the
                                        // camera opens directly.
                                        openCamera();
                                    }
                        })
                .addSheetItem(getResources().getString(R.string.open_gallery_text_hint), ActionSheetDialog.SheetItemColor.Black,
                        (which) -> {
                            if(photoPaths.size() >= 9) {
                                getTracker().showMessage("不能添加超过9张图片！");
                            }else{
                                // A null external storage path stops the picker and shows the
                                // storage error message instead.
                                if (FileUtil.getExternalStoragePath() == null)
                                    getTracker().showMessage(getResources().getString(R.string.device_sdcard_not_error));
                                else {
                                    // Limits the picker to the free slots: with 6 photos,
                                    // maxSelectNum is 9 − 6 = 3. compress(true) lets results carry
                                    // a compressed path, which onActivityResult prefers.
                                    PictureSelector.create(this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .theme(R.style.picture_QQ_style)
                                            .maxSelectNum(9 - photoPaths.size())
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
                                }
                            }
                        })
                .show();
    }


    /**
     * Checks the nine-photo limit and storage again, then starts capture with request code 257,
     * the code onActivityResult handles for the camera.
     */
    private void openCamera() {
        if(photoPaths.size() >= 9) {
            getTracker().showMessage("不能添加超过9张图片！");
        }else{
            if (FileUtil.getExternalStoragePath() == null) {
                getTracker().showMessage(activity.getResources().getString(R.string.device_sdcard_not_error));
            } else {
                cameraHelper.openCamera(257);
            }
        }

    }

    @OnClick(R.id.rl_select_remind_people)
    public void selectRemindPeople(){
        // Passes the current event to the selection screen; its result comes back under request
        // code 300.
        Intent intent = new Intent(this,SelectRemindPeopleActivity.class);
        intent.putExtra("EventItem",eventItem);
        startActivityForResult(intent,300);
    }
    @Override
    public void showSubmittedAndFinish() {
            // Called by the presenter after a successful submit.
            ToastUtil.showToast(this,"提交成功");
            finish();
    }

    // 处理图库、拍照、提醒人员选择和照片预览返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handling depends only on requestCode; each branch checks its own data before using it.
        switch (requestCode) {
            //图库选取图片返回
            case PictureConfig.CHOOSE_REQUEST:

                // For each selected image, the compressed path is used when compression was
                // applied, else the original path. The same path feeds both lists, encoded at
                // quality 80 with a PNG data-URI prefix.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (null!=selectList && !selectList.isEmpty()){
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()){
                            photoPaths.add(media.getCompressPath());
                            photoBase64List.add("data:image/png;base64," + ImageEncoder.compressToBase64(media.getCompressPath(),80));
                        }else{
                            photoPaths.add(media.getPath());
                            photoBase64List.add("data:image/png;base64," + ImageEncoder.compressToBase64(media.getPath(),80));
                        }
                    }
                }
                // The grid is redrawn even when nothing was selected.
                refreshPhotos();
                Log.w("imgbase64", Arrays.toString(photoBase64List.toArray()));
                break;
            //拍照返回
            case 257:
                // The camera's output path is added only when a file exists there.
                if (FileUtil.fileExists(cameraHelper.getImagePath())) {
                    photoPaths.add(cameraHelper.getImagePath());
                    photoBase64List.add("data:image/png;base64," + ImageEncoder.compressToBase64(cameraHelper.getImagePath(), 80));
                    refreshPhotos();
                    Log.w("imgbase64", Arrays.toString(photoBase64List.toArray()));
                }
                break;
            //选择提醒人员返回
            case 300:
                // Stores the chosen uids for commit and shows the matching names in the label.
                if (data != null) {
                    ArrayList<String> names = data.getStringArrayListExtra("names");
                    remindUids = data.getIntArrayExtra("uidArr");
                    tv_remind_people.setText(joinNames(names));
                }
                break;
            //照片预览返回
            case 513:
                if(data != null) {
                    // The viewer's list replaces photoPaths completely, so every photo is encoded
                    // again to bring photoBase64List back in line.
                    photoPaths = data.getStringArrayListExtra("intent_result_photo_list");
                    photoBase64List.clear();
                    for (String path : photoPaths) {
                        photoBase64List.add("data:image/png;base64," + ImageEncoder.compressToBase64(path, 80));
                    }
                    refreshPhotos();
                }
                break;
        }
        // The base class gets the result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts "、" between names but not after the last one, so [A, B, C] gives "A、B、C"; an empty list
     * gives "".
     */
    private String joinNames(ArrayList<String> names) {
        String joinName = "";
        for (int i = 0; i <= names.size() - 1; i++) {
            joinName = ((i == names.size() - 1) ?
                    joinName + names.get(i) : joinName + names.get(i) + "、");
        }
        return joinName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

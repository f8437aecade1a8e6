/*
 * Shows the signed-in user's profile screen: name, title, organization and avatar sit in the
 * header of a pull-to-zoom list, and the list below it holds menu entries. Tapping an entry opens
 * project switching, data or work-order sync, an update check, or the feedback, about and contact
 * screens, and the footer button logs out. A new avatar goes through an action sheet, a permission
 * check, the camera or gallery, and then cropping; the cropped path is saved in prefs and handed
 * to ProfilePresenter for upload. ProfilePresenter reports back through the LoginView methods.
 * initView must bind the views before initData fills them.
 */
package com.cybevex.p.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.FileUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.ProfilePresenter;
import com.cybevex.p.ui.a.AboutActivity;
import com.cybevex.p.ui.a.App;
import com.cybevex.p.ui.a.ChoseProjectActivity;
import com.cybevex.p.ui.a.ContactUsActivity;
import com.cybevex.p.ui.a.FeedbackActivity;
import com.cybevex.p.ui.a.LoginActivity;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.view.LoginView;
import com.cybevex.app.util.AppUpdater;
import com.cybevex.app.util.WorkOrderSyncManager;
import com.cybevex.view.dialog.ActionSheetDialog;
import com.cybevex.view.pulltozoom.PullToZoomBase;
import com.cybevex.view.pulltozoom.PullToZoomListView;
import com.cybevex.view.util.ImagePicker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * fActivity, mContext and presenter are not declared here, so they come from BaseFragment;
 * presenter is set in initPresenter and used by the sync dialog and the avatar upload.
 */
public class MyCenterFragment extends BaseFragment<ProfilePresenter> implements AdapterView.OnItemClickListener, LoginView {

    private PullToZoomListView pullListView;
    private ImageView headerLogo;
    private TextView userNameView, titleView, companyView;
    /**
     * Menu labels, replaced in initData by a fixed-size list from Arrays.asList; the adapter and
     * the item-click handlers both index into it.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Created in initPresenter and recreated on demand by initImagePicker; the same instance must
     * serve both the capture and crop steps, because onActivityResult reads the cropped file path
     * back from it.
     */
    private ImagePicker imagePicker;

    /**
     * Asks for confirmation before calling presenter.checkUpdate; the cancel button has a null
     * listener, so it only closes the dialog.
     */
    private void showSyncDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fActivity);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.is_synch_data_message));
        builder.setPositiveButton(R.string.synch, (dialog, which) -> {
                presenter.checkUpdate();
                dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    // 退出登录
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fActivity);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.logout_Text_tip));
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
                // The cached user is cleared before LoginActivity starts, and finishAffinity
                // closes every activity in the task, so Back cannot return to a logged-in screen.
                PrefsUtil.clearUserCache(fActivity);
                startActivity(new Intent(fActivity, LoginActivity.class));
                fActivity.finishAffinity();
                dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * 申请读写内存卡的权限并打开相册选取
     */
    private void requestGalleryPermission() {
        // Runtime permissions exist only from API 23 (M); on older devices the permission was
        // granted at install, so the code goes straight to openGallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int selfPermission = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (selfPermission == PackageManager.PERMISSION_GRANTED) {

            } else if (selfPermission == PackageManager.PERMISSION_DENIED) {
                // Returns here so the gallery opens only after the user answers; request code 200
                // is handled in onRequestPermissionsResult, which calls openGallery on a grant.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                return;
            } else {
                return;
            }
        }
        openGallery();
    }

    @Override
    public void showLoading() {
        // Draws the avatar in three steps: the remote portrait URL through Picasso, using
        // user_icon as placeholder and error image; otherwise a local file path cached in prefs;
        // otherwise the default user_icon.
        String portrait = "";
        if (UserInfo.getInstance(fActivity) != null) {
            portrait = UserInfo.getInstance(fActivity).getPortraitURL();
        }
        if (StringUtil.isNotEmpty(portrait)) {
            Picasso.with(getContext())
                    .load(portrait)
                    .placeholder(R.mipmap.user_icon)
                    .error(R.mipmap.user_icon)
                    .into(headerLogo);
        } else {
            // Two-step lookup: the stored "loginname" value becomes the key for the avatar path.
            // For example, if loginname is "user01", the path is read from key "user01", which is
            // the key onActivityResult writes after a crop.
            String avaPath = PrefsUtil.getString(mContext, PrefsUtil.getString(mContext, "loginname"));// 用户头像,本地缓存
            if (FileUtil.fileExists(avaPath)) {
                // Scales the file to 150x150 so a full-size photo is not decoded into the small
                // header view.
                Bitmap b = FileUtil.loadScaledBitmap(avaPath, 150, 150);
                headerLogo.setImageBitmap(b);
                if (b != null && !b.isRecycled()) {
                    b.isRecycled();
                }
            } else {
                headerLogo.setImageResource(R.mipmap.user_icon);
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null userInfo leaves the views unchanged, and empty fields become "" so no stale text
        // remains.
        if (userInfo != null) {
            companyView.setText(StringUtil.isNotEmpty(userInfo.getOrgName()) ? userInfo.getOrgName() : "");
            titleView.setText(StringUtil.isNotEmpty(userInfo.getTitle()) ? userInfo.getTitle() : "");
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(fActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Always shows the fixed "sync completed" toast, whatever finished.
        Toast.makeText(fActivity, "同步完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * 选择头像方法
     */
    public void showAvatarPicker() {
        // Both sheet items check for an external storage path first; when it is null, the toast
        // goes through MainActivity's helper, so mContext must be a MainActivity.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(mContext.getResources().getString(R.string.open_camera_text_hint), ActionSheetDialog.SheetItemColor.Black, (which) -> {
                        if (FileUtil.getExternalStoragePath() == null) {
                            ((MainActivity)mContext).getToastHelper().show(mContext.getResources().getString(R.string.device_sdcard_not_error));
                            return;
                        }
                        requestCameraPermission();
                }).addSheetItem(mContext.getResources().getString(R.string.open_gallery_text_hint), ActionSheetDialog.SheetItemColor.Black, (which) -> {
                        if (FileUtil.getExternalStoragePath() == null) {
                            ((MainActivity)mContext).getToastHelper().show(mContext.getResources().getString(R.string.device_sdcard_not_error));
                            return;
                        }
                        requestGalleryPermission();
                });
        actionSheetDialog.show();

    }

    /**
     * Same pattern as the gallery request, but request code 201 asks for both camera and storage;
     * onRequestPermissionsResult checks only the first result, which is the camera.
     */
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int selfCameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (selfCameraPermission == PackageManager.PERMISSION_GRANTED) {

            } else if (selfCameraPermission == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                return;
            } else {
                return;
            }
        }
        openCamera();
    }

    /**
     * takePhoto starts a capture with request code 257; onActivityResult then crops the result
     * under code 258.
     */
    public void openCamera() {
        initImagePicker();
        imagePicker.takePhoto(257);
    }

    /**
     * When mContext is null, the MainActivity instance registered in App is used instead; the
     * picker is built only when missing, so its stored image path survives between the capture and
     * crop callbacks.
     */
    public void initImagePicker() {
        if (mContext == null) {
            mContext = App.getInstance().getActivity(MainActivity.class.getName());
        }
        if (imagePicker == null) {
            imagePicker = new ImagePicker(mContext);
        }
    }

    /**
     * ACTION_PICK over external images; the result arrives with code 0x105, and its URI is cropped
     * under code 260.
     */
    public void openGallery() {
        Intent sdkIntent = new Intent(Intent.ACTION_PICK, null);
        sdkIntent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(sdkIntent, 0x105);
    }

    public void showSyncWorkOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(fActivity);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.is_synch_workorder_data_message));
        builder.setPositiveButton(R.string.synch, (dialog, which) -> {
            // The sync manager singleton is configured with this context and started; the dialog
            // closes at once while the sync runs on. The listener shows the success toast without
            // inspecting result.
            WorkOrderSyncManager.getInstance().init(mContext).setListener(result -> {
                ToastUtil.showCustomToast(mContext, "同步工单数据成功！");
            }).startSync();
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // UserInfo.getInstance may return null, in which case the header keeps its layout defaults
        // and showLoading is not called.
        final UserInfo user = UserInfo.getInstance(fActivity);
        if (user != null) {
            userNameView.setText(StringUtil.isNotEmpty(user.getDisplayName()) ? user.getDisplayName() : "");
            titleView.setText(StringUtil.isNotEmpty(user.getTitle()) ? user.getTitle() : "");
            showLoading();  // 显示头像
        }

        // The order of R.array.my_titles must match both the icon switch in CenterItemAdapter and
        // the position switch in onItemClick.
        titles = Arrays.asList(getResources().getStringArray(R.array.my_titles));

        // Adds a logout footer only if the list has none, so running initData again on the same
        // list does not stack a second exit button.
        if (((ListView) pullListView.getPullRootView()).getFooterViewsCount() == 0) {
            View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.my_loginout_footer_view, null);
            View exitBtn = footerView.findViewById(R.id.btn_exit);
            // throttleFirst ignores further taps for 500 ms, so a double tap opens only one logout
            // dialog.
            RxView.clicks(exitBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((v1) -> {
                showLogoutDialog();
            });
            (((ListView) pullListView.getPullRootView())).addFooterView(footerView);
        }

        // The footer is added before setAdapter, because older ListView versions reject
        // addFooterView once an adapter is set.
        pullListView.setAdapter(new CenterItemAdapter(getActivity(), titles, R.layout.item_mycenter));
        ((ListView) pullListView.getPullRootView()).setOnItemClickListener((parent, view, position, id) -> {
            ((MainActivity)mContext).getToastHelper().show("position = " + position + titles.get(position));
        });
        // onItemClick treats position 0 as no menu entry and maps position n to titles index n-1.
        pullListView.setOnItemClickListener(this);
        // Every zoom and refresh callback only logs; pulling changes no data.
        pullListView.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onZoomEnd() {
                LogUtil.debug("缩放结束");
            }

            @Override
            public void onPullZooming(int i) {
                LogUtil.debug("onPullZooming--" + i);
            }

            @Override
            public void onRefresh() {
                LogUtil.debug("刷新");
            }

            @Override
            public void onMore() {
                LogUtil.debug("更多");
            }
        });
        // Tapping the avatar opens the camera/gallery sheet, throttled the same way as the logout
        // button.
        RxView.clicks(headerLogo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe((v) -> showAvatarPicker());
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its LoginView, so its callbacks land in showLoading,
        // showUserInfo, showMessage and hideLoading.
        presenter = new ProfilePresenter(fActivity, this);
        imagePicker = new ImagePicker(mContext);
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Binds every view that initData and showLoading write to, so it has to run before them.
        setContentView(inflater, R.layout.f_mycenter);

        pullListView = (PullToZoomListView) getViewById(R.id.pulllistview);
        headerLogo = (ImageView) getViewById(R.id.header_logo);
        userNameView = (TextView) getViewById(R.id.tv_username);
        titleView = (TextView) getViewById(R.id.tv_title);
        companyView = (TextView) getViewById(R.id.tv_company);

        LogUtil.error(getResources().getDisplayMetrics() + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes chain the avatar flow: 257 (photo taken) starts a crop under 258, and
        // 0x105 (gallery pick) crops the returned URI under 260. Both 258 and 260 end the same
        // way. initImagePicker runs in each branch so a missing picker is rebuilt before use.
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    initImagePicker();
                    imagePicker.cropPhoto(258);
                }
                break;
            case 258:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    initImagePicker();
                    // Stores the cropped path under the login-name key, which showLoading reads as
                    // its offline fallback, and then uploads the same file.
                    PrefsUtil.putString(mContext, PrefsUtil.getString(mContext, "loginname"), imagePicker.getImagePath());
                    presenter.uploadPortrait(imagePicker.getImagePath());
                }
                break;
            case 0x105:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    initImagePicker();
                    imagePicker.cropImage(data.getData(), 260);
                }
                break;
            case 260:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    initImagePicker();
                    PrefsUtil.putString(mContext, PrefsUtil.getString(mContext, "loginname"), imagePicker.getImagePath());
                    presenter.uploadPortrait(imagePicker.getImagePath());
                }
                break;
        }
        // Called after the switch, so the base class still receives every result, including codes
        // not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, a tap at position 3 gives case 2 and opens the work-order sync dialog;
        // position 0 does nothing.
        if (position > 0) {
            Intent intent = null;
            switch (position - 1) {
                case 0:
                    // Switching projects is offered only when the user has at least two groups; a
                    // null list, an empty list or a single group returns without navigating.
                    final List<UserGroup> myProjectList = UserInfo.getInstance(fActivity).getGroups();
                    if (myProjectList == null || myProjectList.size() <= 1) {
                        return;
                    }
                    intent = new Intent(mContext, ChoseProjectActivity.class);
                    break;
                case 1:
                    showSyncDataDialog();
                    return;
                case 2:
                    showSyncWorkOrderDialog();  // 同步工单数据
                    return;
                case 3:
                    // AppUpdater needs the host cast to MainActivity; checkUpdate is called with
                    // true.
                    AppUpdater appUpdater = new AppUpdater((MainActivity) mContext,MainActivity.class.getName());
                    appUpdater.checkUpdate(true);
                    return;
                case 4:
                    intent = new Intent(mContext, FeedbackActivity.class);
                    break;
                case 5:
                    intent = new Intent(mContext, AboutActivity.class);
                    break;
                case 6:
                    intent = new Intent(mContext, ContactUsActivity.class);
                    break;
                default:
                    return;
            }
            // Only the cases that set intent get here; every other case returns earlier, so intent
            // is never null at this call.
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AlertDialog.Builder builder = null;
        // Android delivers an empty result array when the request is interrupted, so nothing is
        // opened or shown.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 200: // 访问内存卡
                // Only the first entry is checked, since code 200 requests the single storage
                // permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    // This dialog cannot be cancelled; the camera one below keeps the default and
                    // can be dismissed with Back.
                    builder = new AlertDialog.Builder(mContext)
                            .setCancelable(false)
                            .setTitle(R.string.album_dialog_permission_failed)
                            .setMessage(R.string.album_permission_storage_failed_hint)
                            .setPositiveButton(R.string.album_dialog_sure, (dialog, which) -> dialog.dismiss());
                }
                break;
            case 201:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    builder = new AlertDialog.Builder(mContext)
                            .setTitle(R.string.album_dialog_permission_failed)
                            .setMessage(R.string.album_permission_camera_failed_hint)
                            .setPositiveButton(R.string.album_dialog_sure, (dialog, which) -> dialog.dismiss());
                }
                break;
        }
        // builder is set only on a denial, so a grant or an unknown request code shows no dialog.
        if (builder != null) {
            builder.show();
        }
    }

    /**
     * Maps each row index to an icon. Rows 3, 5 and 6 set their icon, hide view_center and return
     * early; rows 0, 1, 2 and 4 fall through to set the icon and show view_center. Indexes above 6
     * keep only the title.
     */
    private class CenterItemAdapter extends BaseListAdapter<String> {
        public CenterItemAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, String s, int position) {
            TextView title = (TextView) holder.findView(R.id.tv_center_title);
            ImageView imageView = (ImageView) holder.findView(R.id.iv_center_icon);
            View centerView = holder.findView(R.id.view_center);
            title.setText(s);
            Drawable d = null;
            // These positions are titles indexes with no header offset, so index n here is the row
            // that onItemClick handles as position - 1 == n.
            switch (position) {
                case 0: // 切换工程
                    d = ContextCompat.getDrawable(getActivity(), R.mipmap.center_chose_project);
                    break;
                case 1:
                case 2:
                    d = ContextCompat.getDrawable(getActivity(), R.mipmap.center_synch_db);
                    break;
                case 3: // 版本更新
                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.center_version));
                    centerView.setVisibility(View.GONE);
                    return;
                case 4: // 反馈
                    d = ContextCompat.getDrawable(getActivity(), R.mipmap.center_feedback);
                    break;
                case 5: // 关于我们
                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.center_ofus));
                    centerView.setVisibility(View.GONE);
                    return;
                case 6: // 联系我们
                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.center_callus));
                    centerView.setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
            imageView.setImageDrawable(d);
            centerView.setVisibility(View.VISIBLE);
        }
    }


}

/*
 * Screen where the user picks one of their groups and continues to MainActivity. initData reads
 * the current UserInfo's groups and either fills the picker with the first entry selected, or
 * shows a no-groups text and hides the picker. The confirm button reads the groups again: with
 * none it shows a dialog; otherwise it saves the selected group's id under group_id, caches the
 * group and starts MainActivity.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.R;
import com.cybevex.workorder.presenter.BasePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.widget.PickerScrollView;

import java.util.List;

public class ChoseProjectActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tv_chose_project)
    TextView choseProjectTextTip;
    @BindView(R.id.chose_project)
    PickerScrollView pickerScorllView;

    /**
     * Reached only after onChoseGroupIdListener has found a non-empty group list, so the picker
     * holds data; this activity is not finished here.
     */
    private void saveGroupAndOpenMain() {
        UserGroup userGroup = pickerScorllView.getSelectItem();
        PrefsUtil.putLong(activity, "group_id", userGroup.getGroupId());
        UserGroup.setCacheUserGroup(activity, userGroup);
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_chose_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        UserInfo userInfo = UserInfo.getInstance(activity);
        List<UserGroup> groups = userInfo.getGroups();
        if (groups == null || groups.isEmpty()) {
            choseProjectTextTip.setText(getString(R.string.chose_project_text_null));
            // INVISIBLE rather than GONE keeps the picker's space in the layout.
            pickerScorllView.setVisibility(View.INVISIBLE);
            return;
        }
        choseProjectTextTip.setText(getString(R.string.chose_project_text_tip));
        pickerScorllView.setData(groups);
        pickerScorllView.setSelected(0);
        // Selection changes are only logged; the chosen item is read from the picker when the
        // button is pressed.
        pickerScorllView.setOnSelectListener(userGroup -> Log.e("项目选择器", userGroup.toString()));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initWidgets() {
        // A zero app bar height and the layout-fullscreen flag let content extend under the status
        // bar. On API 23 and up the light-status-bar flag switches the icons to dark.
        setAppBarHeight(0);
        //全屏布局，状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }

    private void showNoGroupDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.chose_project_dialog_text_tip));
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    @OnClick(R.id.btn_chose_project)
    public void onChoseGroupIdListener() {
        UserInfo userInfo = UserInfo.getInstance(activity);
        List<UserGroup> groups = userInfo.getGroups();
        if (groups == null || groups.isEmpty()) {
            showNoGroupDialog();
            return;
        }
        saveGroupAndOpenMain();
    }
}

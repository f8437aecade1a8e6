/*
 * Logs a user in and brings local data up to date before showing the user's info. login posts the
 * credentials as a form and caches the returned user, the first group and the credentials in
 * preferences. It then compares the stored base-data sync time with the server's to choose either
 * a full base-data sync or only a work-order sync. syncWorkOrders skips its own sync when work
 * orders were already synced today. The userChanged and lastSyncTime fields carry the login's
 * outcome into these later steps.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.UserInfoView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OfflineDataSync;
import com.cybevex.app.util.WorkOrderSyncManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<UserInfoView> {

    private long lastSyncTime;
    private boolean userChanged = false;

    public LoginPresenter(Context context, UserInfoView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * @param loginId 用户名
     * @param pwd     密码
     */
    public void login(final String loginId, final String pwd) {
        // Request turns the credentials into one string, sent as the reqParam form field. A
        // progress dialog with a login message shows while the call runs.
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        params.put("password", pwd);

        Map<String, String> forms = new HashMap<>();
        forms.put("reqParam", Request.instance(context).build(params));
        HttpClient.getFormClient(context).post(ApiPaths.loginUrl, forms, new ResponseSubscriber<>(context, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // The stored login name is still the previous user's here, because it is
                // overwritten only further down. A different user resets the stored base-data sync
                // time to -1.
                if (loginId.equals(PrefsUtil.getString(context, "loginname", ""))) {
                    lastSyncTime = PrefsUtil.getLong(context, "synch_db_last_time", -1L);
                    userChanged = false;
                } else {
                    userChanged = true;
                    lastSyncTime = -1L;
                    PrefsUtil.putLong(context, "synch_db_last_time", lastSyncTime);
                }
                UserInfo.setCacheUserInfo(context, response);
                PrefsUtil.putString(context, "loginname", loginId);
                PrefsUtil.putString(context, "password", pwd);
                List<UserGroup> userGroups = response.getGroups();
                // Only the first group becomes the current group_id; with an empty list, the
                // previously stored group stays in place.
                if (!userGroups.isEmpty()) {
                    UserGroup userGroup = userGroups.get(0);
                    PrefsUtil.putLong(context, "group_id", userGroup.getGroupId());
                    UserGroup.setCacheUserGroup(context, userGroup);
                }
                // -1 stands for never synced, and this check keeps it from matching a server time.
                // Example: stored time 1000 and server time 1000 go straight to the work-order
                // sync, while server time 2000 forces the base-data sync first.
                if (lastSyncTime != -1 && lastSyncTime == response.getLastTime()) {
                    syncWorkOrders(response);
                } else
                    syncBaseData(response);
            }

            @Override
            public void onError(Throwable t) {
                ((BaseActivity) context).getTracker().showMessage(t.getMessage() != null ? t.getMessage() : t.toString());
            }
        }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("正在登录中，请稍等...."));
    }

    /**
     * On success it shows a notice and continues with the work-order sync. On failure only a
     * message appears, and showUserInfo is never reached.
     */
    public void syncBaseData(final UserInfo info) {
        OfflineDataSync.INSTANCE.setContext(context)
                .setCallback(new OfflineDataSync.SyncCallback() {
                    @Override
                    public void onSyncCompleted() {
                        view.showWarning("同步基础数据成功！");
                        syncWorkOrders(info);
                    }

                    @Override
                    public void onSyncFailed(String t) {
                        view.showMessage(ErrorMessages.toMessage(t));
                    }
                }).startSync();
    }

    public void syncWorkOrders(UserInfo response) {

        // A changed user gives -1 and a never-synced store gives 0, both before today's start, so
        // the sync runs. A stored time at or after today's start, such as one hour after it, skips
        // the sync.
        long time = userChanged ? -1L : PrefsUtil.getLong(context, "synch_workorder_last_time", 0L);

        if (time >= DateUtil.startOfToday()) {
            view.showUserInfo(response);
            return;
        } else {
            WorkOrderSyncManager.getInstance().init(context).setListener(result -> {
                view.showWarning("同步工单数据成功！");
                view.showUserInfo(response);
            }).startSync();
        }

    }


}

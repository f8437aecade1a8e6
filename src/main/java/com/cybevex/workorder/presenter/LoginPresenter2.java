/*
 * Logs a user in, then decides whether offline data and work-order data must be synced before the
 * profile is shown on a UserProfileView. login posts the credentials and caches the returned
 * UserInfo. It compares the server's lastTime with the stored sync time to choose between
 * startSync and finishLogin. startSync runs OfflineDataSync and continues to finishLogin only when
 * it completes. finishLogin runs a work-order sync once per day before showing the user info.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.ui.view.UserProfileView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OfflineDataSync;
import com.cybevex.app.util.WorkOrderSyncManager;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter2 extends BasePresenter<UserProfileView> {
    public LoginPresenter2(Context context, UserProfileView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * Uses the login HTTP instance instead of the ordinary one; loginId and password travel
     * encoded in the reqParam form field.
     */
    public void login(String loginId, String password) {
        Map<String, Object> reqParam = new HashMap<>();
        reqParam.put("loginId", loginId);
        reqParam.put("password", password);

        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(reqParam));
        HttpClient.getLoginInstance(context).post(ApiPaths.loginUrl, params,
                new ResponseSubscriber(context,new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // 确定是否进行数据同步
                        // 1. 如果从未登录过，需要同步数据
                        // 2. 如果非第一次启动，对比时间戳，不相等则同步，否则不同步
                        long lastUser = PrefsUtil.getLong(context, "synch_db_last_time", -1);
                        // 缓存用户信息
                        UserInfo.setCacheUserInfo(context, userInfo);
                        // Sync is skipped only when an earlier sync time exists and equals the
                        // server's lastTime. Example: stored 5000 with lastTime 5000 goes straight
                        // to finishLogin, while stored -1 (the default when nothing was saved) or
                        // 4000 goes to startSync. The user info is cached before this check, so it
                        // is stored on both paths.
                        if(lastUser != -1 && lastUser == userInfo.getLastTime()) {
                            // 登录完成
                            finishLogin(userInfo);
                        }else{
                            startSync(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(ErrorMessages.toMessage(e));
                    }
                }));
    }

    // 开始进行同步请求数据
    public void startSync(final UserInfo userInfo){
        OfflineDataSync.INSTANCE.setContext(context).setCallback(new OfflineDataSync.SyncCallback() {
            @Override
            public void onSyncCompleted() {
                finishLogin(userInfo);
            }

            @Override
            public void onSyncFailed(String errMsg) {
                // On failure only a warning is shown and finishLogin is not called, so the view
                // gets no showUserInfo from this path.
                view.showWarning(ErrorMessages.toMessage(errMsg));
            }
        }).startSync();
    }
    @Override
    public void onDestroy() {
    }

    public void finishLogin(final UserInfo userInfo){
        // 上次工单同步时间是否小于今天零时
        long lastTime = PrefsUtil.getLong(context, "synch_workorder_last_time", 0);
        // The default of 0 makes a device with no recorded work-order sync take the sync branch.
        // On that branch the user info is shown only when the listener fires, and the listener's
        // argument is ignored.
        if(lastTime < DateUtil.startOfToday()){
            WorkOrderSyncManager.getInstance().init(context).setListener(introsucc -> {
                view.showUserInfo(userInfo);
            }).startSync();
        }else{
            view.showUserInfo(userInfo);
            ToastUtil.showCustomToast(context, "工单数据已同步");
        }
    }

}

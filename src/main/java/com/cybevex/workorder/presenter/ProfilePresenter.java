/*
 * Manages the signed-in user's profile: it refreshes user details from the server on init, uploads
 * a new portrait and starts offline data sync. Server replies are merged into the process-wide
 * UserInfo instance and written back with setCacheUserInfo, so later reads see the new values. The
 * error paths of both requests cast the context to MainActivity and show the message through its
 * tracker, so the presenter must be built with that activity.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.model.UserPortrait;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.ImageEncoder;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.a.MainActivity;
import com.cybevex.p.ui.view.LoginView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OfflineDataSync;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<LoginView> {

    public ProfilePresenter(Context context, LoginView view) {
        super(context, view);
    }

    @Override
    public void init() {
        refreshUserInfo();
    }

    /**
     * Reads the image at filePath, encodes it as Base64 through ImageEncoder with 80 as the second
     * argument, and posts it with the user id inside a single reqParam form field. A progress
     * dialog shows while the request runs.
     */
    public void uploadPortrait(String filePath) {
        Map<String, Object> param = new HashMap<>();
        long userId = UserInfo.getInstance(context).getUserId();
        param.put("userId", userId);
        param.put("img", ImageEncoder.compressToBase64(filePath, 80));

        Map<String, String> parameter = new HashMap<>();
        parameter.put("reqParam", Request.instance(context).build(param));

        HttpClient.with(context)
                .post(ApiPaths.updateUserPortraitUrl, parameter,
                        new ResponseSubscriber<>(context,
                                new ResultCallback<UserPortrait>() {
                                    @Override
                                    public void onSuccess(UserPortrait portraitURL) {
                                        if (portraitURL != null) {
                                            // The portrait URL is stored under a preference key
                                            // equal to the saved login name, so each login name
                                            // keeps its own portrait entry.
                                            PrefsUtil.putString(context, PrefsUtil.getString(context, "loginname"), portraitURL.getImgURL());

                                            UserInfo info = UserInfo.getInstance(context);
                                            info.setPortraitURL(portraitURL.getImgURL());
                                            UserInfo.setCacheUserInfo(context, info);


                                            view.showLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Falls back to the exception's toString when it has no
                                        // message, so the tracker is never given null.
                                        LogUtil.debug("e.getMessage().toString() = " + e.getMessage());
                                        ((MainActivity) context).getTracker().showMessage(e.getMessage() != null ? e.getMessage() : e.toString());
                                    }
                                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("正在更新头像...."));
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Points the shared OfflineDataSync instance at this context and callback before starting it.
     * Success hides the loading indicator, and failure shows a message built from the error text.
     */
    public void checkUpdate() {
        OfflineDataSync.INSTANCE.setContext(context).setCallback(new OfflineDataSync.SyncCallback() {
            @Override
            public void onSyncCompleted() {
                view.hideLoading();
            }

            @Override
            public void onSyncFailed(String errorMessage) {
                view.showMessage(ErrorMessages.getMessage(errorMessage));
            }
        }).startSync();
    }

    /**
     * Posts the group and user id. On a non-null reply it copies only the org name, group id and
     * group name into the cached UserInfo and leaves other cached fields, such as the portrait
     * URL, as they were. The view receives the server's object, not the merged one.
     */
    public void refreshUserInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", PrefsUtil.getLong(context, "group_id"));
        param.put("userId", UserInfo.getInstance(context).getUserId());

        Map<String, String> parameter = new HashMap<>();
        parameter.put("reqParam", Request.instance(context).build(param));

        HttpClient.with(context)
                .post(ApiPaths.userInfoUrl, parameter,
                        new ResponseSubscriber<>(context, new ResultCallback<UserInfo>() {
                            @Override
                            public void onSuccess(UserInfo userInfo) {
                                if (userInfo != null) {
                                    UserInfo info = UserInfo.getInstance(context);
                                    info.setOrgName(userInfo.getOrgName());
                                    info.setGroupId(userInfo.getGroupId());
                                    info.setGroupName(userInfo.getGroupName());
                                    UserInfo.setCacheUserInfo(context, info);

                                    view.showUserInfo(userInfo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ((MainActivity) context).getTracker().showMessage(e.getMessage() != null ? e.getMessage() : e.toString());
                            }
                        }));

    }
}

/*
 * Loads user lists for a UserListView: the users linked to one event, and a page of system users.
 * Each request carries the group id from preferences and the current user id in an encoded string
 * placed into the URL. The presenter keeps no state, and its init and onDestroy hooks do nothing.
 * Both loaders write the URL and the JSON form of a successful response to the debug log.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.UserListModel;
import com.cybevex.p.ui.view.UserListView;

import java.util.HashMap;
import java.util.Map;

public class UserListPresenter extends BasePresenter<UserListView> {
    public UserListPresenter(Context context, UserListView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * The plan id argument is sent under the key eventId, and the result goes to showUserList.
     */
    public void loadEventUsers(long planId){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("eventId", planId);
        String url = String.format(ApiPaths.eventUsersUrl, Request.instance(context).build(map));
        LogUtil.debug("getEventUsers url = " + url);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<UserListModel>() {
            @Override
            public void onSuccess(UserListModel userListModel) {
                LogUtil.debug("getEventUsers onResponseSuccess :" + JsonUtil.toJson(userListModel));
                view.showUserList(userListModel);
            }

            // The raw exception message is passed to the view, instead of text from
            // ErrorMessages.toMessage as the other presenters here do.
            @Override
            public void onError(Throwable e) {
                LogUtil.error("getEventUsers : " + e.getMessage());
                view.showMessage(e.getMessage());
            }
        }));

    }

    /**
     * name, start and end are sent as given; results go to showMoreUsers and failures to
     * showWarning, unlike loadEventUsers, which uses showUserList and showMessage.
     */
    public void loadSysUsers(String name, int start, int end){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("name", name);
        map.put("start", start);
        map.put("end", end);
        String url = String.format(ApiPaths.sysUsersUrl, Request.instance(context).build(map));
        LogUtil.debug("getSysUsers url = " + url);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<UserListModel>() {
            @Override
            public void onSuccess(UserListModel model) {
                LogUtil.debug("getSysUsers onResponseSuccess :" + JsonUtil.toJson(model));
                view.showMoreUsers(model);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error("getSysUsers : " + e.getMessage());
                view.showWarning(e.getMessage());
            }
        }));
    }

    @Override
    public void onDestroy() {

    }

}

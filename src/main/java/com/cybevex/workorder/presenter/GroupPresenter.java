/*
 * Fetches a group's teams, a team's members and the plans with no route, and posts defect
 * assignments as pre-work-orders, passing each server answer to a GroupView. Every request carries
 * the group id from preferences and the current user id, and the presenter keeps no state between
 * calls. init starts the group and no-route-plan loads. loadGroupUsers and assignDefect run only
 * when the caller invokes them, typically after a team, executor and plan have been chosen.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.GroupModel;
import com.cybevex.p.model.GroupUserModel;
import com.cybevex.p.model.NoRotePlansModel;
import com.cybevex.p.ui.view.GroupView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class GroupPresenter extends BasePresenter<GroupView> {

    public GroupPresenter(Context context, GroupView view) {
        super(context, view);
    }

    /**
     * Both loads start together with no order between them; each answer reaches the view on its
     * own, so the groups and the no-route plans can arrive in either order.
     */
    @Override
    public void init() {
        loadGroups();
        loadNoRoutePlans();
    }

    /**
     * type is fixed at 0 for this query. For these GET requests the encoded parameter string is
     * placed into the URL pattern with String.format rather than sent as a body.
     */
    public void loadGroups(){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("type", 0);
        map.put("userId", UserInfo.getInstance(context).getUserId());
        String url = String.format(ApiPaths.userGroupsUrl, Request.instance(context).build(map));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<GroupModel>() {
            @Override
            public void onSuccess(GroupModel data) {
                view.showGroup(data);
            }

            // The loaders report failure through different view methods: groups use showMessage,
            // team members showWarning, and no-route plans and defect assignment showFailure, all
            // with the text from ErrorMessages.toMessage.
            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        }));
    }

    /**
     * Runs only when called, for one chosen team; teamId is sent alongside the group and user ids,
     * and the result goes to showGroupUsers.
     */
    public void loadGroupUsers(int teamId){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("teamId", teamId);
        map.put("userId", UserInfo.getInstance(context).getUserId());
        String url = String.format(ApiPaths.participantsUrl, Request.instance(context).build(map));
        HttpClient.getInstance(this.context).get(url, new ResponseSubscriber(this.context, new ResultCallback<GroupUserModel>() {
            @Override
            public void onSuccess(GroupUserModel userModel) {
                view.showGroupUsers(userModel);
            }

            @Override
            public void onError(Throwable e) {
                view.showWarning(ErrorMessages.toMessage(e));
            }
        }));
    }

    public void loadNoRoutePlans(){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        String url = String.format(ApiPaths.noRatePlansUrl, Request.instance(context).build(map));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber(context, new ResultCallback<NoRotePlansModel>() {
            @Override
            public void onSuccess(NoRotePlansModel noRotePlansModel) {
                view.showNoRotePlans(noRotePlansModel);
            }

            @Override
            public void onError(Throwable e) {
                view.showFailure(ErrorMessages.toMessage(e));
            }
        }));
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Assigns a defect to a team, an executor and a plan; lastReportTime is sent under the key
     * generateTime. defectId and lastReportTime are boxed, so null can be passed through to the
     * request.
     */
    public void assignDefect(Long defectId, int teamId, long executorId, long planId, Long lastReportTime){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("defectId", defectId);
        map.put("teamId", teamId);
        map.put("executorId", executorId);
        map.put("planId", planId);
        map.put("generateTime", lastReportTime);
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(map));
        // Unlike the loaders, this is a POST with the encoded parameters in the reqParam form
        // field, and a progress dialog is shown while it runs.
        HttpClient.getInstance(context).post(ApiPaths.addPreWorkOrderUrl, params,
                new ResponseSubscriber(context,new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel emptyModel) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFailure(ErrorMessages.toMessage(e));
                    }
                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("提交预工单..."));
    }
}

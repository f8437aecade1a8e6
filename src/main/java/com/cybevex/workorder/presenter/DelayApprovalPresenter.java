/*
 * Sends one approval decision for a delay application to the server and reports the result to an
 * ErrorLoadView. The presenter keeps no state of its own, and its lifecycle hooks do nothing.
 * submitDelayApproval builds the request from the stored group id, the current user id and its own
 * arguments. It then posts the request while a progress dialog is shown and tells the view whether
 * it succeeded or failed.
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
import com.cybevex.p.ui.view.ErrorLoadView;

import java.util.HashMap;
import java.util.Map;

public class DelayApprovalPresenter extends BasePresenter<ErrorLoadView> {
    public DelayApprovalPresenter(Context context, ErrorLoadView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * approveTime and status are boxed, so callers may pass null; HashMap keeps the null as the
     * value and hands it to Request.build along with the rest.
     */
    public void submitDelayApproval(long delayApplicationId, Long approveTime, String approveComment, Integer status){
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("delayApplicationId", delayApplicationId);
        map.put("approveTime", approveTime);
        map.put("approveComment", approveComment);
        map.put("status", status);
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(map));
        // The encoded map is sent as the single form field reqParam. On success the view is only
        // told the submit finished, because the EmptyModel body carries nothing to show, and any
        // error goes to showError without being converted.
        HttpClient.getInstance(context).post(ApiPaths.checkDelayApplicationUrl, params,
                new ResponseSubscriber(context,new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel emptyModel) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }
                }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setLoadingMessage("提交审批结果..."));
    }
}

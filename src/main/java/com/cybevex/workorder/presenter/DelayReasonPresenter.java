/*
 * Reads and submits delay applications for a defect. loadDelayReason fetches the existing
 * application with a GET whose query string holds the encoded group and defect ids, and passes the
 * model to the view. submitDelayRequest posts the group id, user id, defect id, cause type, cause
 * text and adjusted hours as one encoded reqParam form field, with a progress dialog. A failed
 * load is reported with showMessage and a failed submission with showWarning.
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
import com.cybevex.p.model.DelayResonModel;
import com.cybevex.p.ui.view.DelayReasonView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class DelayReasonPresenter extends BasePresenter<DelayReasonView> {

    public DelayReasonPresenter(Context context, DelayReasonView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * defectId is a boxed Long and goes into the map as is, so a null id reaches Request.build
     * unchanged.
     */
    public void loadDelayReason(Long defectId){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("defectId", defectId);

        String url = String.format(ApiPaths.delayApplicationUrl, Request.instance(context).build(paramsMap));
        ResultCallback<DelayResonModel> callback = new ResultCallback<DelayResonModel>() {
            @Override
            public void onSuccess(DelayResonModel model) {
                view.showDelayReason(model);
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage(ErrorMessages.fromThrowable(t));
            }
        };
        ResponseSubscriber subscriber = new ResponseSubscriber<DelayResonModel>(context, callback);
        HttpClient.getInstance(context).request(url, subscriber);
    }

    /**
     * adjustedHours is sent as an int with no range check here, so zero or negative values go out
     * unchanged.
     */
    public void submitDelayRequest(Long defectId,String causeType, String cause, int adjustedHours){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId",PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("userId",UserInfo.getInstance(context).getUserId());
        paramsMap.put("defectId",defectId);
        paramsMap.put("causeType",causeType);
        paramsMap.put("cause",cause);
        paramsMap.put("adjustedHours",adjustedHours);

        Map<String,String> formMap = new HashMap<>();
        // Request.build turns the whole map into one string, so the post carries a single field
        // rather than one field per value.
        String reqParam = Request.instance(context).build(paramsMap);
        formMap.put("reqParam",reqParam);


        ResultCallback<EmptyModel> callback = new ResultCallback<EmptyModel>() {
            @Override
            public void onSuccess(EmptyModel model) {
                // The response carries no data; success is all the view is told.
                view.onSubmitSuccess();
            }

            @Override
            public void onError(Throwable t) {
                view.showWarning(ErrorMessages.fromThrowable(t));
            }

        };
        ResponseSubscriber subscriber =  new ResponseSubscriber<EmptyModel>(context,callback);
        // P_DIALOG plus the loading message keeps a progress dialog up while the application is
        // posted.
        subscriber.setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG);
        subscriber.setLoadingMessage("提交申请中...");

        HttpClient.getInstance(context).request(ApiPaths.addDelayApplicationUrl, formMap,subscriber);

    }
}

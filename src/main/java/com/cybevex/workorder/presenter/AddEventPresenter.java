/*
 * Sends one event entry for a work order to the server and reports the outcome to a FeedbackView.
 * addEvent takes the group id from preferences and the user id from the cached UserInfo, then adds
 * the caller's values. Request turns them into the string that fills ApiPaths.addEventMsgUrl.
 * Success tells the view to confirm and finish, and failure shows the throwable's message. init
 * and onDestroy do nothing, so no state is kept between calls.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.view.FeedbackView;

import java.util.HashMap;
import java.util.Map;

public class AddEventPresenter extends BasePresenter<FeedbackView> {


    public AddEventPresenter(Context context, FeedbackView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 添加事件信息
     *
     * @param workOrderId 工单ID
     * @param dealTime    操作日期
     * @param content     事件文本信息
     * @param imageData   图像数据
     */
    public void addEvent(long workOrderId, long dealTime, String content, int[] remindIds, String[] imageData) {
        // The group id is read from preferences on each call, so it follows whatever group the
        // last login stored. The work order id is sent under the key eventId.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", PrefsUtil.getLong(context, "group_id"));
        params.put("userId", UserInfo.getInstance(context).getUserId());
        params.put("eventId", workOrderId);
        params.put("dealTime", dealTime);
        params.put("content", content);
        params.put("remindUserIds", remindIds);
        params.put("images", imageData);
        String url = String.format(ApiPaths.addEventMsgUrl, Request.instance(context).build(params));
        LogUtil.debug("addEventMsg url = " + url);
        HttpClient.getClient(context).request(url,
                new ResponseSubscriber<>(context, new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel response) {
                        LogUtil.debug("addEventMsg onResponseSuccess :" + JsonUtil.toJson(response));
                        view.showSubmittedAndFinish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.error("addEventMsg : " + t.getMessage());
                        // Shows the throwable's own message instead of mapping it through
                        // ErrorMessages, as the other presenters here do.
                        view.showMessage(t.getMessage());
                    }
                }));
    }


}

/*
 * Deletes one image from a work order on the server and, once the server confirms, tells the view
 * to drop the image it is showing; init and onDestroy do nothing.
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
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.view.PlanView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderImagePresenter extends BasePresenter<PlanView> {

    public WorkOrderImagePresenter(Context context, PlanView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * Sends the group and user ids from stored state together with the work order id and image id
     * (the latter as imgId), encoded into the query of a GET to removeWorkOrderImagesUrl. The view
     * changes only after success, so a failed delete leaves the image on screen.
     */
    public void deleteWorkOrderImage(long workOrderId, long imageId) {
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", PrefsUtil.getLong(context, "group_id"));
        param.put("userId", UserInfo.getInstance(context).getUserId());
        param.put("workOrderId", workOrderId);
        param.put("imgId", imageId);

        String params = Request.instance(context).build(param);
        final String url = String.format(ApiPaths.removeWorkOrderImagesUrl, params);

        HttpClient.with(context)
                .get(url, new ResponseSubscriber<>(context, new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel list) {
                        // The response carries no data. On success the view removes the current
                        // image so the shown images follow the server. Errors are shown through
                        // ErrorMessages.
                        view.removeCurrentImage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage(ErrorMessages.getMessage(e));
                    }
                }));
    }

    @Override
    public void onDestroy() {

    }
}

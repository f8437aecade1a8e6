/*
 * Fetches the details of one event for the current user and group and shows them in the event
 * detail view. loadEventDetail encodes the group id, user id and event id into the URL. It logs
 * the URL and the JSON of the response at debug level, and passes errors to the view as the
 * throwable's raw message.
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
import com.cybevex.p.model.AppEventDetail;
import com.cybevex.p.ui.view.EventDetailView;

import java.util.HashMap;
import java.util.Map;

public class EventDetailPresenter extends BasePresenter<EventDetailView> {

    public EventDetailPresenter(Context context, EventDetailView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }


    public void loadEventDetail(long eventId){

        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("groupId",PrefsUtil.getLong(context,"group_id"));
        paramsMap.put("userId",UserInfo.getInstance(context).getUserId());
        paramsMap.put("eventId",eventId);

        String reqParam = Request.instance(context).build(paramsMap);
        String url = String.format(ApiPaths.eventDetailUrl,reqParam);
        LogUtil.debug("getEventDetail url = "+url);
        ResultCallback<AppEventDetail> callback = new ResultCallback<AppEventDetail>() {
            @Override
            public void onSuccess(AppEventDetail model) {
                // JsonUtil.toJson serializes the whole model on every success, only for this debug
                // log.
                LogUtil.debug("getEventDetail onResponseSuccess :"+ JsonUtil.toJson(model));
                view.showEventDetail(model);
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.error("getEventDetail : "+t.getMessage());
                // Unlike the presenters that use ErrorMessages, this passes the raw message on, so
                // a throwable without a message gives the view null.
                view.showMessage(t.getMessage());
            }

        };
        ResponseSubscriber subscriber =  new ResponseSubscriber<AppEventDetail>(context,callback);
        HttpClient.getInstance(context).request(url,subscriber);
    }

}

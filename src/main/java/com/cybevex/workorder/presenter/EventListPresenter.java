/*
 * Fetches a slice of events for the current user and group and shows them in the event list view.
 * Unlike the paged list presenters, loadEvents keeps no window of its own: the caller passes start
 * and end on each call. The presenter only builds the encoded URL, logs it and the response, and
 * forwards the result or the raw error message.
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
import com.cybevex.p.model.AppEventModel;
import com.cybevex.p.ui.view.EventListView;

import java.util.HashMap;
import java.util.Map;

public class EventListPresenter extends BasePresenter<EventListView> {

    public EventListPresenter(Context context, EventListView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    public void loadEvents(int start,int end){
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        paramsMap.put("groupId",PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("userId",UserInfo.getInstance(context).getUserId());
        paramsMap.put("start",start);
        paramsMap.put("end",end);
        // status is always 0 here, so every call asks for the same status and the caller cannot
        // pick another.
        paramsMap.put("status",0);

        String reqParam = Request.instance(context).build(paramsMap);
        String url = String.format(ApiPaths.eventsUrl,reqParam);
        LogUtil.debug("getEvents url = "+url);
        ResultCallback<AppEventModel> callback = new ResultCallback<AppEventModel>() {
            @Override
            public void onSuccess(AppEventModel model) {
                LogUtil.debug("getEvents onResponseSuccess :"+ JsonUtil.toJson(model));
                // The model's list field is read directly rather than through a getter.
                view.showEvents(model.list);
            }

            @Override
            public void onError(Throwable t) {
                LogUtil.error("getEvents : "+t.getMessage());
                view.showMessage(t.getMessage());
            }

        };
        ResponseSubscriber subscriber =  new ResponseSubscriber<AppEventModel>(context,callback);
        HttpClient.getInstance(context).request(url,subscriber);
    }

}

/*
 * Fetches a range of recent work orders for the current group and user. It passes the parsed model
 * to a LatelyOrderView, or a message from ErrorMessages on failure. It keeps no state of its own;
 * init and onDestroy are empty.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.ui.view.LatelyOrderView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class LatelyWorkOrderPresenter extends BasePresenter<LatelyOrderView> {

    public LatelyWorkOrderPresenter(Context context, LatelyOrderView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * start and end go into the query unchanged and with no range check, next to the group id from
     * preferences and the cached user id.
     */
    public void loadLatelyWorkOrders(int start, int end) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", PrefsUtil.getLong(context, "group_id"));
        params.put("userId", UserInfo.getInstance(context).getUserId());
        params.put("start", start);
        params.put("end", end);
        String url = String.format(ApiPaths.latelyWorkOrdersUrl, Request.instance(context).build(params));
        HttpClient.getClient(context).request(url, new ResponseSubscriber<>(context, new ResultCallback<LatelyWorkOrderModel>() {
            @Override
            public void onSuccess(LatelyWorkOrderModel response) {
                // The response model goes to the view as received, with no checks or changes.
                view.showLatelyOrder(response);
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage(ErrorMessages.toMessage(t));
            }
        }));
    }
}

/*
 * Loads the near-accident records for one location node within the stored group and hands the list
 * to the view; init and onDestroy do no work.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.NearAccidentModel;
import com.cybevex.p.ui.view.NearAccidentView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class NearAccidentPresenter extends BasePresenter<NearAccidentView> {

    public NearAccidentPresenter(Context context, NearAccidentView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * nodeId is sent as locationId alongside the group id from preferences. On failure the view
     * shows the text ErrorMessages derives from the exception instead of a list.
     */
    public void loadNearAccidents(long nodeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", PrefsUtil.getLong(context, "group_id"));
        param.put("locationId", nodeId);


        String params = Request.instance(context).build(param);
        // The built parameter string is placed into the URL template, so the whole request travels
        // as a GET.
        final String url = String.format(ApiPaths.nearAccidentsUrl, params);

        HttpClient.with(context)
                .get(url, new ResponseSubscriber<>(context, new ResultCallback<NearAccidentModel>() {
                    @Override
                    public void onSuccess(NearAccidentModel event) {
                        view.showNearAccidents(event.getList());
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

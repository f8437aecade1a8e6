/*
 * Submits a defect approval to the server for a screen that can show an error and retry. The group
 * id from preferences and the current user id are added to the caller's values, and all of them
 * are encoded as one form field and posted. Nothing is kept between calls, and init and onDestroy
 * are empty.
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
import com.cybevex.p.ui.view.ErrorRetryView;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class DefectApprovePresenter extends BasePresenter<ErrorRetryView> {

    public DefectApprovePresenter(Context context, ErrorRetryView view) {
        super(context, view);
    }

    @Override
    public void init() {
    }

    /**
     * Posts the approval time, comment and approve id with group, user and defect ids. Success
     * calls onSubmitSuccess, which closes the screen, and failure hands the raw Throwable to
     * showError.
     */
    public void approveDefect(final Long defectId, final Long approveTime, final String approveComment, final Integer approveId) {
        // The arguments go into the map as given; a null argument is stored as a null value, since
        // HashMap accepts null values.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("defectId", defectId);
        map.put("approveTime", approveTime);
        map.put("approveComment", approveComment);
        map.put("approveId", approveId);
        // The endpoint gets the whole encoded map as a single field named reqParam, not one field
        // per key.
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(map));
        // The subscriber is passed through a raw cast to io.reactivex.Observer, so the compiler
        // does not check its element type.
        HttpClient.getInstance(context).post(ApiPaths.confirmDefectRepairResultUrl, params,
                (Observer) new ResponseSubscriber<>(context, new ResultCallback<EmptyModel>() {
                    @Override
                    public void onSuccess(EmptyModel data) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }
                }));
    }

    @Override
    public void onDestroy() {
    }
}

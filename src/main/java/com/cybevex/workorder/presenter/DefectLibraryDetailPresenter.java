/*
 * Fetches one defect library entry from the server and hands it to the view. loadDefectDetail puts
 * the group id from preferences, the given defect id and the current user id into a map. It turns
 * the map into a request string with Request, fills that into the detail URL and issues a GET. The
 * callback either passes the parsed detail to showDefectDetail or shows an error message.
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
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.p.ui.view.DefectLibraryDetailView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class DefectLibraryDetailPresenter extends BasePresenter<DefectLibraryDetailView> {

    public DefectLibraryDetailPresenter(Context context, DefectLibraryDetailView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * 显示病害明细
     *
     * @param defectId
     */
    public void loadDefectDetail(Long defectId) {
        Map<String, Object> reqParams = new HashMap<>();
        // The group id is read from preferences on each call, so a changed group applies to the
        // next load.
        reqParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        reqParams.put("defectId", defectId);
        reqParams.put("userId", UserInfo.getInstance(context).getUserId());
        String reqParam = Request.instance(context).build(reqParams);
        // String.format places the built request string into the URL template, so it is sent as
        // part of the GET URL and not as a body.
        String url = String.format(ApiPaths.defectLibraryDetailUrl, reqParam);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<AppDefectLibraryDetail>() {
            @Override
            public void onSuccess(AppDefectLibraryDetail data) {
                view.showDefectDetail(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // ErrorMessages turns the failure into display text; the view receives no detail
                // object in this case.
                view.showMessage(ErrorMessages.getErrorMessage(throwable));
            }
        }));
    }

    @Override
    public void onDestroy() {

    }
}

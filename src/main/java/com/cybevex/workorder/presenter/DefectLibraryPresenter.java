/*
 * Loads one page of the defect library for the current group and passes its list to the view.
 * loadDefectLibrary fixes every filter value, so only the group and the start/end range vary
 * between calls. The map is built into a request string, formatted into the list URL and fetched
 * by GET. DefectSearchPresenter uses the same URL with filters chosen by the caller.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.DefectLibrarayModel;
import com.cybevex.p.ui.view.DefectLibraryListView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class DefectLibraryPresenter extends BasePresenter<DefectLibraryListView> {

    public DefectLibraryPresenter(Context context, DefectLibraryListView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    /**
     * 病害库列表
     * @param start
     * @param end
     */
    public void loadDefectLibrary(int start, int end) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        // These filter values are fixed: an empty keyword, and 0 for type, status, source and
        // reason.
        reqParams.put("keywords", "");
        reqParams.put("typeId", 0);
        reqParams.put("status", 0);
        reqParams.put("sourceId", 0);
        reqParams.put("reasonId", 0);
        // start and end are passed through without checks, so paging and range validity are up to
        // the caller.
        reqParams.put("start", start);
        reqParams.put("end", end);
        String reqParam = Request.instance(context).build(reqParams);
        String url = String.format(ApiPaths.defectLibraryListUrl, reqParam);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<DefectLibrarayModel>() {
            @Override
            public void onSuccess(DefectLibrarayModel data) {
                // Only the model's list reaches the view; other fields of the response are
                // dropped.
                view.showDefects(data.getList());
            }

            @Override
            public void onError(Throwable throwable) {
                view.showMessage(ErrorMessages.getErrorMessage(throwable));
            }
        }));
    }

    @Override
    public void onDestroy() {

    }
}

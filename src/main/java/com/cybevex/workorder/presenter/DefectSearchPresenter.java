/*
 * Runs a filtered query against the same defect library list URL as DefectLibraryPresenter and
 * shows the matching entries. searchDefectLibrary puts the caller's keywords, status, source and
 * reason into the request map, along with typeId 0, the group from preferences and the start/end
 * range. It builds the request string, formats it into the URL and issues a GET. Results go to
 * showDefectResults, and failures become a message through ErrorMessages.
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
import com.cybevex.p.ui.view.DefectLibrarySearchView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class DefectSearchPresenter extends BasePresenter<DefectLibrarySearchView> {

    public DefectSearchPresenter(Context context, DefectLibrarySearchView view) {
        super(context, view);
    }

    @Override
    public void init() {
    }

    /**
     * 查询病害库
     * @param start
     * @param end
     * @param keywords
     * @param sourceId
     * @param status
     * @param reasonId
     */
    public void searchDefectLibrary(int start, int end, String keywords, int sourceId, int status, int reasonId) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("groupId", PrefsUtil.getLong(context, "group_id"));
        // keywords, status, sourceId and reasonId are forwarded unchanged; passing "" and 0 for
        // all of them sends the same request DefectLibraryPresenter sends.
        reqParams.put("keywords", keywords);
        // typeId is always 0 here, so a search cannot be narrowed by type.
        reqParams.put("typeId", 0);
        reqParams.put("status", status);
        reqParams.put("sourceId", sourceId);
        reqParams.put("reasonId", reasonId);
        reqParams.put("start", start);
        reqParams.put("end", end);
        String reqParam = Request.instance(context).build(reqParams);
        String url = String.format(ApiPaths.defectLibraryListUrl, reqParam);
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<DefectLibrarayModel>() {
            @Override
            public void onSuccess(DefectLibrarayModel data) {
                // Results go to a view method separate from the plain list's showDefects.
                view.showDefectResults(data.getList());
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

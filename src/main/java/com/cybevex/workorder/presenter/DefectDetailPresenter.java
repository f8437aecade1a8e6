/*
 * Loads the work orders linked to one defect-library entry and passes them to the view. The query
 * carries the stored group id, the defect id and the current user id, encoded into the
 * defectLibraryDetailUrl template for a GET. Failures become a message on the view, and init and
 * onDestroy are empty.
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
import com.cybevex.p.ui.view.DefectLibraryView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefectDetailPresenter extends BasePresenter<DefectLibraryView> {

    public DefectDetailPresenter(Context context, DefectLibraryView view) {
        super(context, view);
    }

    @Override
    public void init() {
    }

    public void loadWorkOrders(final Long defectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("defectId", defectId);
        map.put("userId", UserInfo.getInstance(context).getUserId());
        String params = Request.instance(context).build(map);
        // Request turns the map into one string that String.format sets into the URL template, so
        // the ids travel in the query string.
        final String url = String.format(ApiPaths.defectLibraryDetailUrl, params);

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context, new ResultCallback<AppDefectLibraryDetail>() {
            @Override
            public void onSuccess(AppDefectLibraryDetail data) {
                // Only the work order list is passed on; the other fields of the detail object are
                // not used.
                List<AppDefectLibraryDetail.AppWorkOrder> workOrders = data.getWorkOrders();
                view.showWorkOrders(workOrders);
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        }));
    }

    @Override
    public void onDestroy() {
    }
}

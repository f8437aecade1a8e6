/*
 * Fetches inspection work orders for the list screen, either from the server or from the local
 * offline store, and hands each result to the view's showInspections. Both paths read the group id
 * from preferences and the user id from the current user info. The server path pages by start and
 * end and filters by status. The offline path queries the local store only for status 1 or 2 and
 * converts the stored rows into the same list shape the server path delivers.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalInspactionData;
import com.cybevex.db.greendao.facade.OffLineLocalInspactionDataFacade;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.InspectionWorksModel;
import com.cybevex.p.ui.view.InspectionListView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OffLineDataConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionListPresenter extends BasePresenter<InspectionListView> {
    /**
     * Built in the constructor rather than in init, so loadOffLineWorks can use it as soon as the
     * presenter exists.
     */
    private OffLineLocalInspactionDataFacade offLineService;

    public InspectionListPresenter(Context context, InspectionListView view) {
        super(context, view);

        offLineService = new OffLineLocalInspactionDataFacade(context);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * Sends groupId, userId, start, end and status as one encoded string filled into the list URL
     * template. On success only the list part of the response reaches the view; on failure the
     * error is turned into a message instead.
     */
    public void loadInspectionWorks(int start, int end, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", PrefsUtil.getLong(context, "group_id"));
        map.put("userId", UserInfo.getInstance(context).getUserId());
        map.put("start", start);
        map.put("end", end);
        map.put("status", status);

        String url = String.format(ApiPaths.inspectionListUrl, Request.instance(context).build(map));

        HttpClient.getInstance(context).get(url, new ResponseSubscriber<>(context,
                new ResultCallback<InspectionWorksModel>() {
                    @Override
                    public void onSuccess(InspectionWorksModel workOrderModel) {
                        view.showInspections(workOrderModel.getList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showMessage(ErrorMessages.toMessage(throwable));
                    }
                }));
    }

    public void loadOffLineWorks(int status) {
        Log.e("AA ", status + " ");
        long groupId = PrefsUtil.getLong(context, "group_id");
        long userId = UserInfo.getInstance(context).getUserId();
        // Any other status does nothing: no query runs and the view is not updated, so the list
        // keeps whatever it showed before.
        if (status == 1 || status == 2) {
            offLineService.queryByStatus(status, userId, groupId,
                    new ValueSubscriber<List<OffLineLocalInspactionData>>() {
                        @Override
                        public void handleValue(List<OffLineLocalInspactionData> models) {
                            view.showInspections(OffLineDataConverter.getInstance().toInspectionWorks(models));
                        }
                    });
        }
    }


}

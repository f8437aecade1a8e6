/*
 * Loads pages of repair history for either one piece of equipment or one facility, ten records at
 * a time, and hands each page to the defect-picking view. loadDefectLibrary keeps a start/end
 * window in two fields shared across calls. A first call resets the window, later calls advance
 * it, and a failed advance is undone in the error callback.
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
import com.cybevex.p.ui.view.DefectPickView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class DefectLibraryPresenter2 extends BasePresenter<DefectPickView> {

    /**
     * This window is sent as start and end. The gap between them stays 10 because reset, advance
     * and rollback all move both ends by the same amount.
     */
    private int startIndex = 0;
    private int endIndex = 10;

    public DefectLibraryPresenter2(Context context, DefectPickView view) {
        super(context, view);
    }

    @Override
    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    public void loadDefectLibrary(int flag, long id,boolean isfirst) {
        if (isfirst) {
            startIndex = 0;
            endIndex = 10;
        } else {
            // Both ends move by 10: 0–10, then 10–20, then 20–30. The window advances before the
            // request and steps back if that request fails.
            startIndex += 10;
            endIndex += 10;
        }
        // Remembers the start this request used, so the error callback can tell whether a later
        // call has already moved the window.
        final int requestedStart = startIndex;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("start", startIndex);
        paramsMap.put("end", endIndex);
        String url = "";
        // flag 1 queries by equipment, anything else by facility
        if (flag == 1) {
            paramsMap.put("equipmentId", id);
            url = String.format(ApiPaths.equipmentRepairHistoriesUrl, Request.instance(context).build(paramsMap));
        } else {
            paramsMap.put("facilityId", id);
            url = String.format(ApiPaths.facilityRepairHistoriesUrl, Request.instance(context).build(paramsMap));
        }
        ResultCallback<DefectLibrarayModel> callback = new ResultCallback<DefectLibrarayModel>() {
            @Override
            public void onSuccess(DefectLibrarayModel model) {
                view.showDefects(model.getList());
            }

            @Override
            public void onError(Throwable t) {
                // Undo only if this was a load-more call and nothing has moved the window since.
                // For example, a call that advanced to 10–20 fails and the window returns to 0–10.
                // If another load-more already moved it to 20–30, start is 20, not 10, so this
                // older failure leaves it alone.
                if (!isfirst && startIndex == requestedStart) {
                    startIndex -= 10;
                    endIndex -= 10;
                }
                view.showMessage(ErrorMessages.fromThrowable(t));
            }
        };
        ResponseSubscriber subscriber = new ResponseSubscriber<DefectLibrarayModel>(context, callback);
        HttpClient.getInstance(context).request(url, subscriber);
    }
}

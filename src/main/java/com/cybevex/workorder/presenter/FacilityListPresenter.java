/*
 * Lists the facilities at one location, either from the local database by offset and page size or
 * from the server by a start/end window. loadFacilityFirstPage resets the local offset and sends
 * results to showFacilities. loadMoreFacilities advances the offset and sends results to
 * showSelectedFacilities. loadFacilityPage moves the server window and sends results to
 * showExtraFacilities. The local offset and the server window are separate fields, so one path
 * never shifts the other. init sets the group id and facade the local queries read, so it must run
 * first.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.FacilitysModel;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.FacilityView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityListPresenter extends BasePresenter<FacilityView> {
    private FacilityFacade facilityDao;
    private long groupId;

    /**
     * endIndex is initialized from this field, which works only because pageSize is declared
     * first; if the order were swapped, endIndex would start at 0.
     */
    private int pageSize = 50;
    private int pageOffset = 0;

    private int startIndex = 0;
    private int endIndex = pageSize;


    public FacilityListPresenter(Context context, FacilityView view) {
        super(context, view);
    }

    @Override
    public void init() {
        this.groupId = PrefsUtil.getLong(context, "group_id");
        this.facilityDao = new FacilityFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    public void loadFacilityFirstPage(long locationId) {
        this.pageOffset = 0;
        this.facilityDao.loadPageByLocation(groupId, locationId, pageOffset, pageSize, new ValueObserver<List<Facility>>() {
            // Without a message, the throwable's toString is shown instead, so the tracker never
            // receives null. The context must be a BaseActivity for the cast.
            @Override
            public void handleError(Throwable t) {
                ((BaseActivity) context).getTracker().showMessage(t.getMessage() != null ? t.getMessage() : t.toString());
            }

            @Override
            public void handleValue(List<Facility> list) {
                view.showFacilities(list);
            }
        });
    }

    public void loadFacilityPage(long locationId, boolean isFirst) {
        // Restart the requested range or move it forward by one page
        if (isFirst) {
            startIndex = 0;
            endIndex = pageSize;
        } else {
            // Both ends move by pageSize: 0–50, 50–100, 100–150. The window moves before the
            // request is sent and steps back if that request fails.
            startIndex += pageSize;
            endIndex = endIndex + pageSize;
        }
        // The error callback compares this with the current start: if a later call has moved the
        // window, the failure of this older request changes nothing.
        final int requestedStart = startIndex;
        Map<String, Object> paramsMap = new HashMap<>();
        // The group id is read fresh from preferences here, while the local queries use the value
        // cached in init.
        paramsMap.put("groupId", PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("locationId", locationId);
        paramsMap.put("start", startIndex);
        paramsMap.put("end", endIndex);

        String url = String.format(ApiPaths.facilitiesUrl, Request.instance(context).build(paramsMap));
        ResultCallback<FacilitysModel> callback = new ResultCallback<FacilitysModel>() {
            @Override
            public void onSuccess(FacilitysModel model) {
                view.showExtraFacilities(model.getList());
            }

            @Override
            public void onError(Throwable t) {
                if (!isFirst && startIndex == requestedStart) {
                    startIndex -= pageSize;
                    endIndex -= pageSize;
                }
                view.showMessage(ErrorMessages.fromThrowable(t));
            }
        };
        ResponseSubscriber subscriber = new ResponseSubscriber<FacilitysModel>(context, callback);
        HttpClient.getInstance(context).request(url, subscriber);
    }

    public void loadMoreFacilities(long locationId) {
        // The offset steps 0, 50, 100: each call adds one page before querying, not after.
        this.pageOffset = this.pageOffset + pageSize;
        this.facilityDao.loadPageByLocation(groupId, locationId, pageOffset, pageSize, new ValueObserver<List<Facility>>() {
            @Override
            public void handleError(Throwable t) {
                ((BaseActivity) context).getTracker().showMessage(t.getMessage() != null ? t.getMessage() : t.toString());
            }

            @Override
            public void handleValue(List<Facility> list) {
                view.showSelectedFacilities(list);
            }
        });
    }
}

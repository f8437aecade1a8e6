/*
 * Lists the equipment at one location in two independent ways. loadEquipmentFirstPage and
 * loadMoreEquipment page through the local database by offset and page size. loadEquipmentPage
 * asks the server for a start/end window instead. The two paths keep separate counters, so moving
 * one does not move the other. Each path reports to its own view method: showEquipments for the
 * first local page, showSelectedEquipments for later local pages and showExtraEquipments for
 * server pages. checkPermissions runs the shared offline data sync and reports its end or failure.
 * init sets the group id and facade the local queries read, so it must run first.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.EquipmentModel;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.EquipmentView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.app.util.OfflineDataSync;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentListPresenter extends BasePresenter<EquipmentView> {
    private EquipmentFacade equipmentDao;
    private long groupId;

    /**
     * Both paging paths use this page size. endIndex below reads it in its initializer, so this
     * field must stay declared above endIndex; otherwise endIndex would start at 0.
     */
    private int pageSize = 50;
    /**
     * Offset for the local queries: 0 after loadEquipmentFirstPage, then 50, 100 and 150 as
     * loadMoreEquipment is called.
     */
    private int pageOffset = 0;

    private int startIndex = 0;
    private int endIndex = pageSize;

    public EquipmentListPresenter(Context context, EquipmentView view) {
        super(context, view);
    }

    @Override
    public void init() {
        this.groupId = PrefsUtil.getLong(context, "group_id");
        this.equipmentDao = new EquipmentFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    public void loadEquipmentFirstPage(long locationId) {
        this.pageOffset = 0;
        this.equipmentDao.loadPageByLocation(groupId, locationId, pageOffset, pageSize, new ValueObserver<List<Equipment>>() {
            // Falls back to toString when the throwable has no message, so the tracker always gets
            // text. The cast needs the context to be a BaseActivity.
            @Override
            public void handleError(Throwable t) {
                ((BaseActivity) context).getTracker().showMessage( t.getMessage() != null ? t.getMessage() : t.toString());
            }

            @Override
            public void handleValue(List<Equipment> list) {
                view.showEquipments(list);
            }

        });
    }

    public void loadEquipmentPage(long locationId, boolean isFirst) {
        // Restart the requested range or move it forward by one page
        if (isFirst) {
            startIndex = 0;
            endIndex = pageSize;
        } else {
            // Both ends move by pageSize, giving 0–50, then 50–100, then 100–150. The window moves
            // before the request is sent and steps back if that request fails.
            startIndex += pageSize;
            endIndex = endIndex + pageSize;
        }
        // Kept so the error callback undoes the advance only if no later call has moved the
        // window. For example, 50–100 fails and the window returns to 0–50.
        final int requestedStart = startIndex;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", PrefsUtil.getLong(context, "group_id"));
        paramsMap.put("locationId", locationId);
        paramsMap.put("start", startIndex);
        paramsMap.put("end", endIndex);

        String url = String.format(ApiPaths.equipmentsUrl, Request.instance(context).build(paramsMap));
        ResultCallback<EquipmentModel> callback = new ResultCallback<EquipmentModel>() {
            @Override
            public void onSuccess(EquipmentModel model) {
                view.showExtraEquipments(model.getList());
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
        ResponseSubscriber subscriber = new ResponseSubscriber<EquipmentModel>(context, callback);
        HttpClient.getInstance(context).request(url, subscriber);
    }

    public void loadMoreEquipment(long locationId) {
        // The offset moves before the query, so the first call after loadEquipmentFirstPage asks
        // for offset 50.
        this.pageOffset = this.pageOffset + pageSize;
        this.equipmentDao.loadPageByLocation(groupId, locationId, pageOffset, pageSize, new ValueObserver<List<Equipment>>() {
            @Override
            public void handleError(Throwable t) {
                ((BaseActivity) context).getTracker().showMessage( t.getMessage() != null ? t.getMessage() : t.toString());
            }

            @Override
            public void handleValue(List<Equipment> list) {
                view.showSelectedEquipments(list);
            }
        });
    }

    public void checkPermissions() {
        // Works on the shared INSTANCE, giving it this context and callback before starting.
        // Completion calls onSyncFinished and a failure message is shown as a warning.
        OfflineDataSync
                .INSTANCE
                .setContext(context)
                .setCallback(new OfflineDataSync.SyncCallback() {
                    @Override
                    public void onSyncCompleted() {
                        view.onSyncFinished();
                    }

                    @Override
                    public void onSyncFailed(String error) {
                        view.showWarning(ErrorMessages.fromString(error));
                    }
                })
                .startSync();
    }
}

/*
 * Loads and uploads the layout data for a location over HTTP, and finds stored locations near a
 * position fix. init must run before any other method, because it reads the user and group ids and
 * creates the location helper and database facades that the other methods use. startService begins
 * location updates, and each fix arrives in onLocationReceived, which queries nearby locations and
 * clears the helper's callback once a query succeeds. refreshLocations runs the same query for a
 * given position but leaves the callback alone. Each network call shows a loading dialog and hides
 * it on both success and error.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.GriddingModel;
import com.cybevex.p.model.LocationPoint;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.LocationHelper;
import com.cybevex.p.ui.view.GriddingView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GriddingPresenter
        extends BasePresenter<GriddingView> implements LocationHelper.LocationCallback {

    /**
     * Both ids are set once in init and sent with every request; until init runs they hold the
     * long default of 0.
     */
    long userId;
    long groupId;

    private LocationHelper service;
    private EquipmentFacade planDao;
    private FacilityFacade gridDao;
    private LocationFacade locationDao;

    public GriddingPresenter(Context context, GriddingView view) {
        super(context, view);
    }

    @Override
    public void init() {

        groupId = PrefsUtil.getLong(context, "group_id");
        userId = UserInfo.getInstance(context).getUserId();
        locationDao = new LocationFacade(context);
        // The helper gets this presenter as its LocationCallback, so fixes and errors come back to
        // onLocationReceived and onLocationError.
        service = new LocationHelper(this);
        planDao = new EquipmentFacade(context);
        gridDao = new FacilityFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 根据地点id加载对应的布置图信息
     */
    public void loadGriddingModel(long locationId) {

        // The dialog opens before the request, and both callbacks below hide it, so the dialog is
        // closed however the request ends.
        LoadingDialogManager.getInstance().setContext(context)
                .setMessage("获取中...").showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("userId", userId);
        params.put("locationId", locationId);

        // Request.build encodes the three parameters, and String.format puts the result into
        // gridInfoUrl, so that template must contain a matching format specifier.
        String url = String.format(ApiPaths.gridInfoUrl, Request.instance(context).build(params));
        HttpClient.getInstance(context).get(url, new ResponseSubscriber<GriddingModel>(context, new ResultCallback<GriddingModel>() {
            @Override
            public void onSuccess(GriddingModel response) {
                LoadingDialogManager.getInstance().hideLoading();
                view.showGridding(response);
            }

            @Override
            public void onError(Throwable error) {
                LoadingDialogManager.getInstance().hideLoading();
                view.showMessage(ErrorMessages.getMessage(error));
            }
        }));
    }

    /**
     * 接受定位信息，查询附近地点
     */
    @Override
    public void onLocationReceived(final BDLocation location) {

        // This local reads group_id from preferences again and hides the field, so a group saved
        // after init is used for this query.
        long groupId = PrefsUtil.getLong(context, "group_id");
        // Longitude is passed before latitude, with 0 as the fourth argument.
        locationDao.queryNearby(groupId, location.getLongitude(),
                location.getLatitude(), 0, new ValueObserver<List<Location>>() {
                    @Override
                    public void handleError(Throwable e) {
                        view.showSuccess(ErrorMessages.getMessage(e));
                    }

                    @Override
                    public void handleValue(List<Location> response) {
                        // The callback is cleared only after a successful query, so an error
                        // leaves it set.
                        service.setCallback(null);
                        view.showLocations(response, location);
                    }
                });
    }

    @Override
    public void onLocationError(String message) {
        service.setCallback(null);
        // The cast requires the presenter to be built with a BaseActivity as its context; any
        // other Context throws ClassCastException here.
        BaseActivity activity = (BaseActivity) context;
        activity.getTracker().showMessage(message);
    }

    /**
     * 上传布置图
     */
    public void uploadLayouts(List<LocationPoint> dataList, final long locationId) {

        LoadingDialogManager.getInstance().setContext(context)
                .setMessage("上传中...").showLoading();
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("groupId", groupId);
        commonParams.put("locationId", locationId);
        commonParams.put("userId", userId);

        // The layout list goes into the same map as the ids, so everything is encoded into the
        // single reqParam form field.
        commonParams.put("layouts", dataList);
        Map<String, String> params = new HashMap<>();
        params.put("reqParam", Request.instance(context).build(commonParams));
        HttpClient.getInstance(context).post(ApiPaths.addGridPosUrl, params, new ResponseSubscriber<GriddingModel>(context, new ResultCallback<GriddingModel>() {
            @Override
            public void onSuccess(GriddingModel response) {
                LoadingDialogManager.getInstance().hideLoading();
                // Success reports the locationId captured from the method argument, not anything
                // from the response body.
                view.showId(locationId);
            }

            @Override
            public void onError(Throwable error) {
                LoadingDialogManager.getInstance().hideLoading();
                view.showWarning(ErrorMessages.getMessage(error));
            }
        }));
    }

    /**
     * 刷新地点列表
     */
    public void refreshLocations(final BDLocation location) {

        // This is the same nearby query as onLocationReceived, but it never touches the helper's
        // callback, so it can be called repeatedly while updates continue.
        long groupId = PrefsUtil.getLong(context, "group_id");
        locationDao.queryNearby(groupId, location.getLongitude(),
                location.getLatitude(), 0, new ValueObserver<List<Location>>() {
                    @Override
                    public void handleError(Throwable e) {
                        view.showSuccess(ErrorMessages.getMessage(e));
                    }

                    @Override
                    public void handleValue(List<Location> response) {
                        view.showLocations(response, location);
                    }
                });
    }

    /**
     * 开始定位
     */
    public void startService() {
        // It throws NullPointerException if init has not created the helper yet.
        service.start();
    }

    /**
     * 结束定位
     */
    public void stopService() {
        service.stop();
    }
}

/*
 * Sends stored map track points to the server in one request and removes them locally once it is
 * accepted. uploadTracks reads every stored point, keeps those passed by
 * OffLineDataConverter.filterValidTracks, and hands that list to uploadTrackPoints, which wraps it
 * as "data" in a reqParam body.
 */
package com.cybevex.p.sensor;

import android.content.Context;
import android.util.Log;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.facade.MapTracksFacade;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.model.EmptyModel;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.LogUtil;
import com.cybevex.app.util.OffLineDataConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackUploader {
    private Context context;
    private MapTracksFacade trackService;

    public TrackUploader(Context context) {
        this.context = context;
        this.trackService = new MapTracksFacade(context);
    }

    /**
     * Points removed by the filter are never sent and are not deleted here, so they stay in the
     * table.
     */
    public void uploadTracks() {
        this.trackService.queryAll(new ValueSubscriber<List<MapTracks>>() {
            @Override
            public void handleValue(List<MapTracks> list) {
                Log.e("轨迹上传", list.toString());
                TrackUploader.this.uploadTrackPoints(OffLineDataConverter.getInstance().filterValidTracks(list));
            }
        });
    }

    /**
     * A null or empty list sends nothing. The same list object is sent and, after success,
     * deleted, so points stored after the query are not touched.
     */
    public void uploadTrackPoints(final List<MapTracks> list) {
        if (list!=null && !list.isEmpty()) {
            Log.w("add-tracing-point", "上传轨迹 size(" + list.size() + ")");
            Map<String, Object> params = new HashMap<>();
            params.put("data", list);
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("reqParam", Request.instance(this.context).build(params));
            String url = ApiPaths.addTracingPointUrl;
            HttpClient.getInstance(this.context).post(url, reqParams, new ResponseSubscriber(this.context, new ResultCallback<EmptyModel>() {
                @Override
                public void onSuccess(EmptyModel emptyModel) {
                    LogUtil.error("轨迹上传成功");
                    // The sent points are deleted through trackService only after the server
                    // accepts them. On error they are kept.
                    TrackUploader.this.trackService.delete(list);
                }
                @Override
                public void onError(Throwable throwable) {
                    LogUtil.error(String.valueOf(throwable.getMessage()));
                }
            }));
        }
    }
}

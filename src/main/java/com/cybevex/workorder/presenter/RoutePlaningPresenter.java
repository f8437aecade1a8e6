/*
 * Keeps a one-day query window, moves it a day back or forward, and loads the group's track for
 * that window into a TrackByDateView. init sets the window to today and records its length, and
 * setStartTime jumps to a chosen day. loadTrack shifts the window, reports its start to the view
 * and requests the track unless the latest day is already loaded. init must run before
 * setStartTime or loadTrack, since rangeMillis is 0 until then.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.TrackByDateModel;
import com.cybevex.p.ui.view.TrackByDateView;
import com.cybevex.app.util.ErrorMessages;

import java.util.HashMap;
import java.util.Map;

public class RoutePlaningPresenter extends BasePresenter<TrackByDateView> {

    public enum DayEnum {
        DAY_BEFORE,
        DAY_CURRENT,
        DAY_AFTER
    }

    private long startTime = DateUtil.startOfToday();
    private long endTime = DateUtil.endOfToday();
    private long rangeMillis;//时间差（毫秒）

    /**
     * Set on each successful load when the window ends at or after today's end; setStartTime does
     * not clear it.
     */
    private boolean reachedLatest;

    public RoutePlaningPresenter(Context context, TrackByDateView view) {
        super(context, view);
    }

    @Override
    public void init() {
        startTime = DateUtil.startOfToday();
        endTime = DateUtil.endOfToday();
        rangeMillis = endTime - startTime;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 通过选择日历获得时间
     *
     * @param time
     */
    public void setStartTime(long time) {
        // The window length is kept, so passing the start of a day selects that whole day.
        this.startTime = time;
        this.endTime = time + rangeMillis;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void loadTrack(DayEnum dayEnum) {
        shiftDay(dayEnum);

        // Once today has loaded, further loads that leave the window on today return without a
        // request, though shiftDay has already reported the start to the view.
        if (reachedLatest && endTime >= DateUtil.endOfToday()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("groupId", PrefsUtil.getLong(context, "group_id"));
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        LogUtil.info(DateUtil.formatDate(startTime, "yyyy-MM-dd HH:mm:ss.SSS"));
        LogUtil.info(DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm:ss.SSS"));
        String url = String.format(ApiPaths.trackByDateUrl, Request.instance(context).build(params));
        HttpClient.getClient(context).request(url, new ResponseSubscriber<>(context, new ResultCallback<TrackByDateModel>() {
            @Override
            public void onSuccess(TrackByDateModel response) {
                reachedLatest = endTime >= DateUtil.endOfToday();
                view.showTrackByDate(response);
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage(ErrorMessages.toMessage(t));
            }
        }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG));
    }

    /**
     * 按天前移或后移查询的时间段
     *
     * @param dayEnum
     */
    private void shiftDay(DayEnum dayEnum) {
        // If endOfToday is one millisecond before the next day's start, rangeMillis is 86,399,999,
        // and each shift below moves both ends by exactly 86,400,000 ms. DAY_AFTER stops at today,
        // and DAY_CURRENT leaves the window unchanged.
        switch (dayEnum) {
            case DAY_AFTER:
                if (endTime < DateUtil.endOfToday()) {
                    startTime = endTime + 1;
                    endTime = endTime + rangeMillis + 1;
                }
                break;
            case DAY_BEFORE:
                endTime = startTime - 1;
                startTime = startTime - rangeMillis - 1;
                break;
        }
        view.showTrackId(startTime);
    }
}

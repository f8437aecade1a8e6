/*
 * Loads, saves and deletes patrol map tracks, building a new MapTracksRepository from the kept
 * Context for each call. Loads answer through a ValueSubscriber, while saving one track and
 * deleting a list return nothing and take no subscriber.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.MapTracks;
import com.cybevex.db.greendao.repository.MapTracksRepository;

import java.util.List;

public class MapTracksFacade {

    private Context context;

    public MapTracksFacade(Context context) {
        this.context = context;
    }

    /**
     * 查询离线的巡查轨迹
     */
    public void loadAllTracks(ValueSubscriber<List<MapTracks>> sub) {
        new MapTracksRepository(context).loadAllTracks(sub);
    }

    /**
     * 保存轨迹
     * */
    public void save(MapTracks tracks) {
        // Returns nothing and takes no callback, as delete below does.
        new MapTracksRepository(context).saveTrack(tracks);
    }

    /**
     * 删除轨迹集合
     * */
    public void delete(List<MapTracks> list) {
        new MapTracksRepository(context).deleteTrackList(list);
    }

    /**
     * 根据不同的主键进行查询
     * type：类型（进入巡查，结束巡查，开启电子围栏，关闭电子围栏）
     * recordId : 巡查记录Id
     * fenceId:电子围栏Id
     */
    public void loadTracksByKeys(Long type, Long recordId, long fenceId, ValueSubscriber<List<MapTracks>> sub) {
        // fenceId is a primitive long, so unlike type and recordId it can never be null.
        new MapTracksRepository(context).loadTracksByKeys(type, recordId, fenceId, sub);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void queryAll(ValueSubscriber<List<MapTracks>> sub) {
        // Same call as loadAllTracks; queryMapTracks below is another name for it.
        loadAllTracks(sub);
    }

    public void queryMapTracks(ValueSubscriber<List<MapTracks>> sub) {
        loadAllTracks(sub);
    }

    public void query(Long userId, Long groupId, long workOrderId, ValueSubscriber<List<MapTracks>> sub) {
        // Forwards by position to loadTracksByKeys: userId goes in as type, groupId as recordId
        // and workOrderId as fenceId.
        loadTracksByKeys(userId, groupId, workOrderId, sub);
    }
}

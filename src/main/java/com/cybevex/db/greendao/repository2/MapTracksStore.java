/*
 * Contract for stored map track points: load all, load by user, device and time stamp, save one,
 * or delete a list.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.MapTracks;

import java.util.List;

public interface MapTracksStore {
    void loadAllTracks(ValueSubscriber<List<MapTracks>> subscriber);
    /**
     * Has no callback, so the caller gets no completion or error signal.
     */
    void saveTrack(MapTracks tracks);
    void loadTracksByKeys(Long userId, Long deviceId, long timeStamp, ValueSubscriber<List<MapTracks>> subscriber);
    void deleteTrackList(List<MapTracks> trackList);
}

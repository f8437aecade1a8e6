/*
 * Contract for replacing a category's locations and loading them per guuid, optionally near a
 * longitude and latitude within a radius.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Location;

import java.util.List;

import rx.Observable;

/**
 * 地点
 */
public interface LocationStore {

    Observable<Boolean> replaceLocations(final List<Location> locationList, long categoryId);

    void loadLocations(long guuid, ValueObserver<List<Location>> observer);

    void loadNearbyLocations(long guuid, double lon, double lat, int radius, ValueObserver<List<Location>> observer);

    /**
     * Returns its count synchronously, unlike the callback-based loads.
     */
    long countLocations(long guuid, long categoryId);
}

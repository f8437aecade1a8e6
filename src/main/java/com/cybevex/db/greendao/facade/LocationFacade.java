/*
 * Reads and writes locations through one LocationRepositoryImpl, held as a LocationStore and
 * created in the constructor. countLocations is the only method that combines results itself,
 * summing per-id counts synchronously, while save returns an Observable and the nearby and
 * per-group loads report to a ValueObserver.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;
import android.text.TextUtils;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.db.greendao.repository2.LocationStore;
import com.cybevex.db.greendao.repository.LocationRepositoryImpl;

import java.util.List;
import java.util.Set;

import rx.Observable;

public class LocationFacade {

    private Context context;
    private LocationStore repository;

    public LocationFacade(Context context) {
        this.context = context;
        this.repository = new LocationRepositoryImpl(context);
    }

    public long countLocations(long dbId,  Set<String> idSet) {
        long total = 0;
        for (String id : idSet) {
            // TextUtils.isEmpty skips null and empty ids; any other entry must parse as a long, or
            // Long.parseLong throws NumberFormatException and the method ends with that exception.
            // Example: ids {"3", "", "7"} give countLocations(dbId, 3) + countLocations(dbId, 7),
            // and an empty set returns 0.
            if (!TextUtils.isEmpty(id)) {
                total = total + repository.countLocations(dbId, Long.parseLong(id));
            }
        }
        return total;
    }

    public Observable<Boolean> save(List<Location> models, long groupId) {
        return this.repository.replaceLocations(models, groupId);
    }

    public void loadNearbyLocations(long dbId, double longitude, double latitude, int radius, ValueObserver<List<Location>> observer) {
        this.repository.loadNearbyLocations(dbId, longitude, latitude, radius, observer);
    }

    public void loadLocations(long groupId, ValueObserver<List<Location>> observer) {
        this.repository.loadLocations(groupId, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void findNearby(long groupId, double lon, double lat, int limit, ValueObserver<List<Location>> observer) {
        // Sends limit in the radius position of loadNearbyLocations; queryNearby and
        // requestLocations do the same.
        loadNearbyLocations(groupId, lon, lat, limit, observer);
    }

    public void queryNearby(long groupId, double lon, double lat, int limit, ValueObserver<List<Location>> observer) {
        loadNearbyLocations(groupId, lon, lat, limit, observer);
    }

    public void requestLocations(long groupId, double lon, double lat, int limit, ValueObserver<List<Location>> observer) {
        loadNearbyLocations(groupId, lon, lat, limit, observer);
    }

    public void loadLocationsByGroup(long groupId, ValueObserver<List<Location>> observer) {
        loadLocations(groupId, observer);
    }
}

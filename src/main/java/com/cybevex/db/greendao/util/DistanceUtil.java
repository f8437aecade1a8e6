package com.cybevex.db.greendao.util;

import com.cybevex.db.greendao.model.Location;

import java.util.Collections;
import java.util.List;

/**
 * Distances between a position and the stored locations.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS_METRES = 6371000;

    /**
     * Sets each location's distance in metres from (lon, lat) and sorts the list, nearest first.
     */
    public static List<Location> sortByDistance(List<Location> list, double lon, double lat) {
        for (Location location : list) {
            location.setDistance((int) Math.round(distance(lon, lat, location.getLon(), location.getLat())));
        }
        Collections.sort(list, (a, b) -> Integer.compare(a.getDistance(), b.getDistance()));
        return list;
    }

    /**
     * Great-circle distance in metres between two points given in degrees.
     */
    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }
}

/*
 * Pairs a stored Location record with a Baidu SDK BDLocation. The constructor fixes both without
 * null checks, and they are only read afterwards.
 */
package com.cybevex.p.model.location;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.model.Location;

public class LocationPair {

    private Location dbLocation;
    private BDLocation baiduLocation;

    public LocationPair(Location dbLocation, BDLocation baiduLocation) {
        this.dbLocation = dbLocation;
        this.baiduLocation = baiduLocation;
    }

    public Location getDbLocation() {
        return dbLocation;
    }

    public BDLocation getBaiduLocation() {
        return baiduLocation;
    }
}

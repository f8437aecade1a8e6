package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

/**
 * A work order's track: its points in order, and the defects reported along it.
 */
public class TrackModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PointsBean> points;
    private List<DefectsBean> defects;

    public List<PointsBean> getPoints() {
        return this.points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public List<DefectsBean> getDefects() {
        return this.defects;
    }

    public static class PointsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private double lat;
        private double lon;

        public double getLat() {
            return this.lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return this.lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}

package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection (no registry serves the SDK): a plain linear mapping
 * of degrees to pixels around the map's centre, 256 * 2^zoom pixels for 360 degrees.
 */
public class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - status.target.longitude) * scale),
                (int) Math.round(height / 2.0 - (latLng.latitude - status.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(status.target.latitude - (point.y - height / 2.0) / scale,
                status.target.longitude + (point.x - width / 2.0) / scale);
    }
}

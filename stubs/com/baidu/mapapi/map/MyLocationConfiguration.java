package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's my-location settings (no registry serves the SDK). The stand-in
 * map draws the location as a plain dot in every mode.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}

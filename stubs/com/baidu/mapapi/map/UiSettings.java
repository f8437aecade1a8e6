package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's gesture settings (no registry serves the SDK). The stand-in map
 * has no zoom, scroll, rotate or overlook gestures and no compass, so the switches have no effect.
 */
public class UiSettings {

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}

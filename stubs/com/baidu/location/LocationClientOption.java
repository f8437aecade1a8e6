package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (no registry serves the SDK). The mode, the GPS
 * switch and the scan span choose what LocationClient asks of Android's LocationManager; the
 * address, description, POI, direction and altitude requests need Baidu's servers and are accepted
 * without effect.
 */
public class LocationClientOption {

    public enum LocationMode {
        /** GPS and network. */
        Hight_Accuracy,
        /** GPS alone. */
        Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    boolean openGps;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean need) {
    }
}

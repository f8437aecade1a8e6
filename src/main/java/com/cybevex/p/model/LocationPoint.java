/*
 * Takes a latitude, longitude, time and address through setters only; the class never reads them
 * back itself.
 */
package com.cybevex.p.model;

public class LocationPoint{
    /**
     * As floats, coordinates keep about seven significant digits, so a longitude near 116 is
     * stored to roughly 0.00001 degree.
     */
    private float latitude;
    private float longitude;

    public void setTime(long time) {
        this.time = time;
    }

    private long time;
    private String address;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}

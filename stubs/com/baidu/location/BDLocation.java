package com.baidu.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Baidu location SDK's fix (no registry serves the SDK). It carries a fix that
 * Android's own LocationManager reported, in the coordinates Android gives (the SDK's own
 * coordinate shift and its address look-ups need Baidu's servers and are not done).
 */
public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;

    public BDLocation(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                "gps".equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation);
    }

    private BDLocation(double latitude, double longitude, float radius, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeInt(locType);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in.readDouble(), in.readDouble(), in.readFloat(), in.readInt());
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}

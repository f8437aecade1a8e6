package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (no registry serves the SDK; it is a device). It
 * asks Android's LocationManager for fixes, from GPS, or from GPS and the network, as the option's
 * mode and GPS switch ask, and hands each one to the listeners registered, on the main thread.
 */
public class LocationClient {

    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation lastLocation;

    private final LocationListener androidListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = new BDLocation(location);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(lastLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Changes made to the option take effect at the next start. */
    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                        androidListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission or no such provider: no fixes from this one.
            }
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(androidListener);
    }

    public boolean isStarted() {
        return started;
    }

    /** The last fix handed to the listeners, else Android's last known one, else null. */
    public BDLocation getLastKnownLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        for (String provider : providers()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new BDLocation(location);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: nothing known from this one.
            }
        }
        return null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.mode == LocationClientOption.LocationMode.Device_Sensors || option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode == LocationClientOption.LocationMode.Hight_Accuracy) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }
}

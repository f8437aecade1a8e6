/*
 * Abstract receiver for connectivity broadcasts that checks the mobile and Wi-Fi networks and
 * calls onConnected when either is connected, otherwise onDisconnected. Subclasses supply the two
 * callbacks.
 */
package com.cybevex.p.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class ConnectionChangeReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // a network type the device does not support yields null
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // Both networks must be missing or unconnected to count as offline. One connected
            // network is enough for onConnected, and no other network type is checked.
            onDisconnected();
        } else {
            onConnected();
        }
    }


    protected abstract void onConnected();

    protected abstract void onDisconnected();
}

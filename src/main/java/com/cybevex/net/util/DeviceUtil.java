/*
 * Screen unit conversions and a connectivity check. isNetworkConnected asks the
 * ConnectivityManager for the active network and, when it is connected, records its type name in
 * AppSettings.Toggles.value.
 */
package com.cybevex.net.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取设备的屏幕宽度和屏幕高度
 * 
 */
public class DeviceUtil {
	public static int screenWidth;
	public static int screenHeight;
	public static float density = 1f;
	public static float scaledDensity = 1f;
	public static float dpToPx(final Resources res, final float dp) {
        // The added 0.5 lets a caller's int cast round to nearest: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0.
        return dp * res.getDisplayMetrics().density + 0.5f;
    }

    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float spToPx(final Resources res, final float sp) {
        return sp * res.getDisplayMetrics().scaledDensity;
    }
    /**
	 * 网络是否已连接，连接时记录网络类型名称
	 */
	public static boolean isNetworkConnected(Context context) {
		// Set to true for any connected network type, not only Wi-Fi; any exception leaves it
		// false.
		boolean haveConnectedWifi = false;
		try {
            final NetworkInfo ni = getActiveNetworkInfo(context);
            if (ni != null && ni.isConnected()
                    && ni.getState() == NetworkInfo.State.CONNECTED) {
            	haveConnectedWifi = true;
            	AppSettings.Toggles.value = ni.getTypeName();
            }
        } catch (final Exception e) {
            haveConnectedWifi = false;
        }

		return haveConnectedWifi;
	}
	 public static NetworkInfo getActiveNetworkInfo(final Context context) {
	        final ConnectivityManager cm = (ConnectivityManager) context
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        // Returns null when there is no active network, which isNetworkConnected treats as not
	        // connected.
	        return cm.getActiveNetworkInfo();
	    }
}

/*
 * Wraps the app's location client for a single caller. start registers a listener on the client
 * and starts it, the listener forwards each fix or error to the callback, and stop detaches the
 * listener again.
 */
package com.cybevex.p.ui.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.ui.a.App;
import com.cybevex.view.util.DisplayUtil;

public class LocationHelper {
	private LocationCallback callback;
	private LocationService tracker;

	public interface LocationCallback {
		void onLocationReceived(BDLocation location);

		void onLocationError(String message);
	}

	public LocationHelper(LocationCallback callback) {
		this.callback = callback;
	}

	public void start() {
		LogUtil.error("-------------- starting.Location -------------");
		// The client is fetched from App on each start, from the same source PositionService uses.
		tracker = App.getInstance().getMapManager();
		tracker.registerListener(listener);
		tracker.start();
	}

	/**
	 * The listener checks the callback for null, so setting null silences results without
	 * detaching the listener.
	 */
	public void setCallback(LocationCallback callback) {
		this.callback = callback;
	}

	private BDLocationListener listener = new BDLocationListener() {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null && location.getLocType() != BDLocation.TypeServerError) {
				if (callback != null) {
					callback.onLocationReceived(location);
				}
			} else if (callback != null) {
				// With a null fix the message has an empty code and reads only the failure text.
				// Otherwise the location type number leads it.
				callback.onLocationError((location != null ? String.valueOf(location.getLocType()) : "") + ".定位失败，请重新定位");
			}
		}
	};

	public void stop() {
		LogUtil.error("-------------- stop.Location -------------");
		// Calling stop before start does nothing, because the tracker is still null. The shared
		// client keeps running while PositionService records a track with it.
		if (tracker  != null) {
			tracker.unregisterListener(listener);
			if (!DisplayUtil.isServiceRunning(App.getInstance(), PositionService.class.getName()))
				tracker.stop();
		}
	}
}

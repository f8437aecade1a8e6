/*
 * Service that on creation runs a PeriodicSync on a new thread. It calls setRunning(false) before
 * the thread starts and setRunning(true) when the service is destroyed. Binding returns no binder.
 */
package com.cybevex.p.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cybevex.p.sensor.PeriodicSync;

public class UploadService extends Service {
	private PeriodicSync uploader;

	public UploadService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		uploader = new PeriodicSync(this);
		uploader.setRunning(false);
		new Thread(uploader).start();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true asks the system to call onRebind for later binds.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (uploader != null)
			uploader.setRunning(true);
	}
}

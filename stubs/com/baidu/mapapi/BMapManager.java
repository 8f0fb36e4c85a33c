package com.baidu.mapapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the map SDK's engine (no registry serves the SDK; a map service and a device are
 * not rebuilt). It keeps the key and general listener it is given, one location manager, and
 * whether it is started: location fixes reach listeners only while it is started. Searches ask
 * it whether the device is online; when it is not, the general listener hears it.
 */
public class BMapManager {

	/** Error number given to onGetNetworkState when the device has no connection. */
	static final int NETWORK_ERROR = 2;

	private final Context context;
	private final MKLocationManager locationManager = new MKLocationManager(this);
	private MKGeneralListener generalListener;
	private boolean started;

	public BMapManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		generalListener = listener;
		return true;
	}

	public boolean start() {
		started = true;
		locationManager.deliverLater();
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	boolean isStarted() {
		return started;
	}

	/** True when the device is connected; otherwise the general listener is told, later, on the main thread. */
	boolean checkNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (generalListener != null) {
					generalListener.onGetNetworkState(NETWORK_ERROR);
				}
			}
		});
		return false;
	}
}

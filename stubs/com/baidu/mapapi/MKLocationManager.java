package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map SDK's location service (no registry serves the SDK; the device's locating
 * is not rebuilt). The fix comes from one source that a start or a test sets with
 * {@link #setLocation(Location)}. A registered listener gets the current fix, then every change,
 * later on the main thread and only while the engine is started. The engine made last (the
 * running application's) is the one whose listeners hear the source.
 */
public class MKLocationManager {

	private static Location location;
	/** Counts the source's changes; 0 while nothing was ever set. */
	private static int version;
	private static MKLocationManager active;

	private final BMapManager manager;
	/** Each listener with the version it was last given. */
	private final Map<LocationListener, Integer> listeners = new HashMap<LocationListener, Integer>();

	MKLocationManager(BMapManager manager) {
		this.manager = manager;
		active = this;
	}

	/**
	 * Sets the device's fix (a copy is kept); null means locating failed, and listeners are given
	 * null. Setting the same place again changes nothing.
	 */
	public static synchronized void setLocation(Location fix) {
		if (version > 0 && (fix == null ? location == null : location != null
				&& location.getLatitude() == fix.getLatitude() && location.getLongitude() == fix.getLongitude())) {
			return;
		}
		location = fix == null ? null : new Location(fix);
		version++;
		if (active != null) {
			active.deliverLater();
		}
	}

	/** Forgets the fix, as on a device that has not located yet. */
	public static synchronized void clearLocation() {
		location = null;
		version = 0;
	}

	/** The current fix as a point, or null when there is none. */
	static synchronized GeoPoint currentPoint() {
		return location == null ? null
				: new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
	}

	public void requestLocationUpdates(LocationListener listener) {
		synchronized (MKLocationManager.class) {
			listeners.put(listener, 0);
		}
		deliverLater();
	}

	public void removeUpdates(LocationListener listener) {
		synchronized (MKLocationManager.class) {
			listeners.remove(listener);
		}
	}

	void deliverLater() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	private void deliver() {
		if (!manager.isStarted()) {
			return;
		}
		Location fix;
		ArrayList<LocationListener> due = new ArrayList<LocationListener>();
		synchronized (MKLocationManager.class) {
			if (version == 0) {
				return;
			}
			for (Map.Entry<LocationListener, Integer> e : listeners.entrySet()) {
				if (e.getValue() < version) {
					e.setValue(version);
					due.add(e.getKey());
				}
			}
			fix = location;
		}
		for (LocationListener l : due) {
			l.onLocationChanged(fix == null ? null : new Location(fix));
		}
	}
}

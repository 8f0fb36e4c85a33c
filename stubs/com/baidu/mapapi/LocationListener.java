package com.baidu.mapapi;

import android.location.Location;

/**
 * Stand-in for the map SDK's location listener (no registry serves the SDK): gets each new fix on
 * the main thread, or null when locating failed.
 */
public interface LocationListener {

	void onLocationChanged(Location location);
}

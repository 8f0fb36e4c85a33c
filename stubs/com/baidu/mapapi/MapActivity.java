package com.baidu.mapapi;

import android.app.Activity;

/**
 * Stand-in for the map SDK's activity base (no registry serves the SDK): a plain Activity that
 * remembers the engine its map runs on.
 */
public abstract class MapActivity extends Activity {

	private BMapManager mapManager;

	protected boolean initMapActivity(BMapManager manager) {
		mapManager = manager;
		return manager != null;
	}

	protected abstract boolean isRouteDisplayed();
}

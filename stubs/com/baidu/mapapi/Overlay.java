package com.baidu.mapapi;

import android.graphics.Canvas;

/**
 * Stand-in for the map SDK's overlay (no registry serves the SDK): a layer of a MapView that may
 * draw on it and answer taps.
 */
public class Overlay {

	/** Called with the tapped point, last overlay first; true when the tap was taken. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	void draw(Canvas canvas, MapView mapView) {
	}
}

package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * Stand-in for the map SDK's "my location" layer (no registry serves the SDK): while enabled it
 * follows the location source of MKLocationManager and draws the fix as a dot.
 */
public class MyLocationOverlay extends Overlay {

	private final MapView mapView;
	private boolean enabled;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		enabled = true;
		mapView.invalidate();
		return true;
	}

	public void disableMyLocation() {
		enabled = false;
		mapView.invalidate();
	}

	/** The stand-in has no compass; nothing to turn on. */
	public boolean enableCompass() {
		return true;
	}

	public void disableCompass() {
	}

	/** The last fix while enabled, else null. */
	public GeoPoint getMyLocation() {
		return enabled ? MKLocationManager.currentPoint() : null;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point p = mapView.toPixels(me);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xff2a6fdb);
			canvas.drawCircle(p.x, p.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
		}
	}
}

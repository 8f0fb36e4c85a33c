package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's controller (no registry serves the SDK): the centre and zoom level of
 * one MapView, which lays its children and draws its overlays from them.
 */
public class MapController {

	static final int MIN_ZOOM = 3, MAX_ZOOM = 18;

	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/** Sets the zoom level, kept between 3 and 18, and returns the level set. */
	public int setZoom(int level) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, level));
		mapView.requestLayout();
		mapView.invalidate();
		return zoom;
	}
}

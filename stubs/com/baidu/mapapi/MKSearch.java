package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the map SDK's search service (no registry serves the SDK; a map service is not
 * rebuilt, and nothing goes to the network). It searches the places and points of interest that a
 * start or a test registered with {@link #registerPlace} and {@link #registerPoi}. A request that
 * is taken returns 0 and is answered later on the main thread: reverse geocoding with the address
 * registered nearest the point, a nearby search with the points whose name or address holds the
 * keyword within the radius, nearest first. With nothing found the answer is null and error 100;
 * with the device offline it is null and error 2, and the engine's general listener is told.
 */
public class MKSearch {

	private static final int TYPE_AREA_POI_LIST = 21;
	private static final int TYPE_AREA_MULTI_POI_LIST = 45;
	private static final int ERROR_NOT_FOUND = 100;

	private static final List<MKPoiInfo> places = new ArrayList<MKPoiInfo>();
	private static final List<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	private BMapManager manager;
	private MKSearchListener listener;

	/** Registers an address at a point, for reverse geocoding. */
	public static synchronized void registerPlace(GeoPoint point, String address) {
		MKPoiInfo place = new MKPoiInfo();
		place.pt = point;
		place.address = address;
		places.add(place);
	}

	/** Registers a point of interest (name, address, pt), for nearby searches and reverse geocoding. */
	public static synchronized void registerPoi(MKPoiInfo poi) {
		pois.add(poi);
	}

	/** Forgets every registered place and point of interest. */
	public static synchronized void clearRegistered() {
		places.clear();
		pois.clear();
	}

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return manager != null && listener != null;
	}

	public int reverseGeocode(final GeoPoint point) {
		if (manager == null || listener == null || point == null) {
			return -1;
		}
		final boolean online = manager.checkNetwork();
		MKPoiInfo nearest = null;
		synchronized (MKSearch.class) {
			List<MKPoiInfo> all = new ArrayList<MKPoiInfo>(places);
			all.addAll(pois);
			for (MKPoiInfo p : all) {
				if (p.address != null && p.pt != null && (nearest == null
						|| GeoPoint.distance(point, p.pt) < GeoPoint.distance(point, nearest.pt))) {
					nearest = p;
				}
			}
		}
		final MKAddrInfo info;
		if (nearest == null) {
			info = null;
		} else {
			info = new MKAddrInfo();
			info.strAddr = nearest.address;
			info.geoPt = point;
		}
		post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(online ? info : null,
						!online ? BMapManager.NETWORK_ERROR : info == null ? ERROR_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int poiSearchNearBy(String key, GeoPoint center, int radius) {
		if (manager == null || listener == null || key == null || center == null) {
			return -1;
		}
		final boolean online = manager.checkNetwork();
		final ArrayList<MKPoiInfo> found = nearBy(key, center, radius);
		post(new Runnable() {
			@Override
			public void run() {
				if (!online) {
					listener.onGetPoiResult(null, TYPE_AREA_POI_LIST, BMapManager.NETWORK_ERROR);
				} else if (found.isEmpty()) {
					listener.onGetPoiResult(null, TYPE_AREA_POI_LIST, ERROR_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(found, null), TYPE_AREA_POI_LIST, 0);
				}
			}
		});
		return 0;
	}

	public int poiMultiSearchNearBy(String[] keys, GeoPoint center, int radius) {
		if (manager == null || listener == null || keys == null || center == null) {
			return -1;
		}
		final boolean online = manager.checkNetwork();
		final ArrayList<MKPoiResult> results = new ArrayList<MKPoiResult>();
		final ArrayList<MKPoiInfo> all = new ArrayList<MKPoiInfo>();
		for (String key : keys) {
			ArrayList<MKPoiInfo> found = nearBy(key, center, radius);
			results.add(new MKPoiResult(found, null));
			all.addAll(found);
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (!online) {
					listener.onGetPoiResult(null, TYPE_AREA_MULTI_POI_LIST, BMapManager.NETWORK_ERROR);
				} else if (all.isEmpty()) {
					listener.onGetPoiResult(null, TYPE_AREA_MULTI_POI_LIST, ERROR_NOT_FOUND);
				} else {
					listener.onGetPoiResult(new MKPoiResult(all, results), TYPE_AREA_MULTI_POI_LIST, 0);
				}
			}
		});
		return 0;
	}

	private static synchronized ArrayList<MKPoiInfo> nearBy(String key, final GeoPoint center, int radius) {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		for (MKPoiInfo p : pois) {
			if (p.pt != null && GeoPoint.distance(center, p.pt) <= radius
					&& (p.name != null && p.name.contains(key) || p.address != null && p.address.contains(key))) {
				found.add(p);
			}
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return Double.compare(GeoPoint.distance(center, a.pt), GeoPoint.distance(center, b.pt));
			}
		});
		return found;
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}

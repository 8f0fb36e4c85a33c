package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * Stand-in for the map SDK's POI search answer (no registry serves the SDK): the points found for
 * one keyword, or, for a search of several keywords, one such answer per keyword.
 */
public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;
	private final ArrayList<MKPoiResult> multi;

	MKPoiResult(ArrayList<MKPoiInfo> pois, ArrayList<MKPoiResult> multi) {
		this.pois = pois;
		this.multi = multi;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public ArrayList<MKPoiResult> getMultiPoiResult() {
		return multi;
	}
}

package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's point of interest (no registry serves the SDK): a name and address
 * at a point. Callers register them with MKSearch.registerPoi; searches answer with them.
 */
public class MKPoiInfo {

	public String name;
	public String address;
	public GeoPoint pt;
}

package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's reverse geocoding answer (no registry serves the SDK): the address
 * found for a point, and the point.
 */
public class MKAddrInfo {

	public String strAddr;
	public GeoPoint geoPt;
}

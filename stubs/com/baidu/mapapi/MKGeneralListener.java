package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's general listener (no registry serves the SDK): told when a map
 * service call finds the device offline.
 */
public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}

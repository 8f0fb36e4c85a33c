package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's search listener (no registry serves the SDK): MKSearch answers
 * through it, later, on the main thread. Route, bus line, suggestion, detail and share answers
 * never come from the stand-in.
 */
public interface MKSearchListener {

	void onGetPoiResult(MKPoiResult result, int type, int iError);

	void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError);

	void onGetTransitRouteResult(MKTransitRouteResult result, int iError);

	void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError);

	void onGetAddrResult(MKAddrInfo result, int iError);

	void onGetBusDetailResult(MKBusLineResult result, int iError);

	void onGetSuggestionResult(MKSuggestionResult result, int iError);

	void onGetPoiDetailSearchResult(int type, int iError);

	void onGetRGCShareUrlResult(String url, int iError);
}

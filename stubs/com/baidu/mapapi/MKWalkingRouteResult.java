package com.baidu.mapapi;

/**
 * Stand-in for the map SDK's MKWalkingRouteResult (no registry serves the SDK): only a parameter type of
 * MKSearchListener; the stand-in's search never gives one.
 */
public class MKWalkingRouteResult {
}

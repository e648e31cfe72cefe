// Stand-in for the Baidu Map SDK's MKDrivingRouteResult: only a callback parameter type here; no search produces it.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}

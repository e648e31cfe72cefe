// Stand-in for the Baidu Map SDK's Overlay: the base type of everything in MapView.getOverlays().
package com.baidu.mapapi.map;

public class Overlay {
}

// Stand-in for the Baidu Map SDK's GraphicsOverlay: keeps the graphics added to it.
package com.baidu.mapapi.map;

import java.util.ArrayList;

public class GraphicsOverlay extends Overlay {
	private final ArrayList<Graphic> graphics = new ArrayList<Graphic>();

	public GraphicsOverlay(MapView mapView) {
	}

	/** Returns the graphic's id. */
	public long setData(Graphic graphic) {
		graphics.add(graphic);
		return graphics.size();
	}

	public void removeAll() {
		graphics.clear();
	}
}

// Stand-in for the Baidu Map SDK's MKPlanNode: a route end, given by point or, when pt is null, by name.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}

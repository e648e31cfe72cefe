// Stand-in for the Baidu Map SDK's MKTransitRouteResult: the plans found between two nodes.
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKTransitRouteResult {
	private final MKPlanNode start;
	private final ArrayList<MKTransitRoutePlan> plans;

	MKTransitRouteResult(MKPlanNode start, ArrayList<MKTransitRoutePlan> plans) {
		this.start = start;
		this.plans = plans;
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}

	public MKPlanNode getStart() {
		return start;
	}
}

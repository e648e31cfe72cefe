/*
 * Confirm handler of the transit dialog. It closes the bus menu, builds start and end plan nodes
 * from the dialog fields, and issues a transit search in the session's city.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talnotra.xumnew.R;

class TransitSearchListener implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;
	private final View view;

	TransitSearchListener(XumMapActivity a, View v) {
		activity = a;
		view = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.busMoreLayout.setVisibility(View.GONE);
		activity.busButton.setImageResource(R.drawable.ic_bus_normal);// 取消选中状态
		EditText startInput = (EditText) view.findViewById(R.id.starting_point_edit);
		EditText endInput = (EditText) view.findViewById(R.id.end_point_edit);
		MKPlanNode start = new MKPlanNode();
		// By default the start is the saved session location, given both as an address name and as
		// micro-degree coordinates.
		start.name = activity.session.getLocationAddress();
		start.pt = new GeoPoint(activity.session.getLatitudeE6(), activity.session.getLongitudeE6());
		if (startInput.getText() != null && startInput.getText().length() > 0) {
			start.name = startInput.getText().toString();
			// A typed start replaces the default, and the point is set to null so only the name
			// describes the start.
			start.pt = null;
		}
		MKPlanNode end = new MKPlanNode();
		if (endInput.getText() != null && endInput.getText().length() > 0) {
			end.name = endInput.getText().toString();
			activity.refreshOverlays();
			activity.showMessage(R.string.loading);
			// An empty end field only shows a toast: nothing is searched, though the bus menu was
			// already hidden above.
			activity.search.transitSearch(activity.session.getLocationCity(), start, end);
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.input_end_point), Toast.LENGTH_SHORT).show();
		}
	}

}

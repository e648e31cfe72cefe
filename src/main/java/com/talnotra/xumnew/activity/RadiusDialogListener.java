/*
 * Confirm handler of the radius dialog. It parses the typed radius into the shared static
 * searchRadius and shows it in kilometres. It then rebuilds the map overlays so that only the
 * location marker and a new radius circle remain.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.talnotra.xumnew.R;

class RadiusDialogListener implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;
	private final View view;

	RadiusDialogListener(XumMapActivity a, View v) {
		activity = a;
		view = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 查询半径
		if (activity.locationData == null) {
			return;
		}
		EditText radiusInput = (EditText) view.findViewById(R.id.input_radii_edittext);
		if (radiusInput.getText() != null && radiusInput.getText().length() > 0) {
			try {
				// The value counts as metres. Non-numeric input shows a toast and returns before
				// any overlay changes, which keeps the previous radius.
				XumMapActivity.searchRadius = Integer.valueOf(radiusInput.getText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(activity.context, activity.getString(R.string.input_r), Toast.LENGTH_SHORT).show();
				return;
			}
			// Example: 1500 becomes 1.5 and shows as 1.5KM, while 2000 shows as 2.0KM because
			// String.valueOf of a float keeps a decimal.
			float km = XumMapActivity.searchRadius / 1000f;
			String kmText = String.valueOf(km);
			activity.rTextView.setText(kmText + "KM");
			// Clearing every overlay also drops earlier search results; the marker and then the
			// circle are added back in that order.
			activity.mapView.getOverlays().clear();
			if (activity.locationOverlay != null) {
				activity.mapView.getOverlays().add(activity.locationOverlay);
			}
			if (activity.graphicsOverlay == null) {
				activity.graphicsOverlay = new GraphicsOverlay(activity.mapView);
			}
			activity.graphicsOverlay.removeAll();
			activity.mapView.getOverlays().add(activity.graphicsOverlay);
			activity.graphicsOverlay.setData(activity.buildCircleGraphic(activity.locationData.latitude,
					activity.locationData.longitude, XumMapActivity.searchRadius));
			activity.mapView.refresh();
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.input_r), Toast.LENGTH_SHORT).show();
		}
	}

}

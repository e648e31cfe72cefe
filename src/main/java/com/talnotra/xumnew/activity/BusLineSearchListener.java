/*
 * Confirm handler of the bus-line dialog. It collapses the bus menu, resets the bus button icon,
 * and starts a POI search in the session's city for the typed line name, or shows a toast when the
 * field is empty.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talnotra.xumnew.R;

class BusLineSearchListener implements DialogInterface.OnClickListener {

	private final XumMapActivity activity;
	private final View view;

	BusLineSearchListener(XumMapActivity a, View v) {
		activity = a;
		view = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.busMoreLayout.setVisibility(View.GONE);
		activity.busButton.setImageResource(R.drawable.ic_bus_normal);
		EditText lineInput = (EditText) view.findViewById(R.id.bus_lines_edittext);
		if (lineInput.getText() != null && lineInput.getText().length() > 0) {
			String key = lineInput.getText().toString();
			// Set before the search is issued, so the flag is already true when the POI result
			// comes back.
			activity.busSearchPending = true;
			activity.refreshOverlays();
			activity.showMessage(R.string.loading);
			activity.search.poiSearchInCity(activity.session.getLocationCity(), key);
		} else {
			Toast.makeText(activity.context, activity.getString(R.string.bus_lines_title), Toast.LENGTH_SHORT).show();
		}
	}

}

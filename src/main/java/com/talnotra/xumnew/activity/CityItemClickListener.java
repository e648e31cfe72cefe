/*
 * Handles a tap on a city row by saving that city's id and requesting the city list again.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.CityModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityListActivity activity;

	CityItemClickListener(CityListActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from cityListView's own adapter, so position must match that adapter's
		// indexes.
		CityModel cityModel = (CityModel) activity.cityListView.getAdapter()
				.getItem(position);
		activity.showMessage(R.string.changing_tips);
		// Same save-then-fetch order as CityConfirmClickListener.
		activity.session.saveCityId(cityModel.getId());
		activity.cityListRequest
				.fetchCityList(2);
	}
}

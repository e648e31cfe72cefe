/*
 * Switches the current city to the stored location city when cityDao finds it, and otherwise shows
 * a tip toast instead.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.util.ToastUtils;

class CityConfirmClickListener implements View.OnClickListener {
	final CityListActivity activity;

	CityConfirmClickListener(CityListActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// A null or empty location city and a city that cityDao cannot find both end in the same
		// location_loading_tips toast.
		if (activity.session.getLocationCity() != null
				&& activity.session.getLocationCity().length() > 0) {
			CityModel cityModel = activity.cityDao
					.findByName(activity.session.getLocationCity());
			if (cityModel == null) {
				// 如果定位城市不在已开通的城市中，提示用户
				ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT,
						R.string.location_loading_tips);
			} else {
				activity.showMessage(R.string.changing_tips);
				// 城市确实存在
				activity.session.saveCityId(cityModel.getId());
				activity.cityListRequest
						.fetchCityList(2);
			}
		} else {
			ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT,
					R.string.location_loading_tips);
		}
	}
}

/*
 * Click handler for the city field of UserInfoEditActivity. It shows the loaded cities as a
 * single-choice list with cityIndex preselected. The choice is handled by
 * UserInfoEditCityPickListener, which gets this listener to reach the activity.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.DialogUtils;

class UserInfoEditCityListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditCityListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cities is loaded when a province is picked. While it is null or empty, an alert with the
        // province hint is shown instead of the list.
        if ((activity.cities != null) && (activity.cities.size() > 0)) {
            DialogUtils.showSingleChoice(activity.context, activity.cities,
                    R.string.city_hint, new UserInfoEditCityPickListener(this),
                    activity.cityIndex);
        } else {
            DialogUtils.showAlert(activity.context, R.string.tips_attention, R.string.province_hint);
        }
    }
}

/*
 * Click handler for the district field of UserInfoEditActivity. It shows the loaded districts as a
 * single-choice list with districtIndex preselected. The choice is handled by
 * UserInfoEditDistrictPickListener.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.DialogUtils;

class UserInfoEditDistrictListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditDistrictListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // districts is loaded when a city is picked and set to null when the province changes.
        // Until it has entries, an alert with the city hint is shown.
        if ((activity.districts != null) && (activity.districts.size() > 0)) {
            DialogUtils.showSingleChoice(activity.context, activity.districts,
                    R.string.district_hint, new UserInfoEditDistrictPickListener(this),
                    activity.districtIndex);
        } else {
            DialogUtils.showAlert(activity.context, R.string.tips_attention, R.string.city_hint);
        }
    }
}

/*
 * Click handler for the province field of UserInfoEditActivity. It shows the loaded provinces as a
 * single-choice list with provinceIndex preselected. The choice is handled by
 * UserInfoEditProvincePickListener.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.DialogUtils;

class UserInfoEditProvinceListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditProvinceListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no provinces loaded the click does nothing. The city and district fields show an
        // alert in the same case.
        if ((activity.provinces != null) && (activity.provinces.size() > 0)) {
            DialogUtils.showSingleChoice(activity.context, activity.provinces,
                    R.string.province_hint, new UserInfoEditProvincePickListener(this),
                    activity.provinceIndex);
        }
    }
}

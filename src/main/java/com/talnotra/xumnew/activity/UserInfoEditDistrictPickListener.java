/*
 * Applies a district chosen in the district dialog. It shows the district's name and makes it
 * selectedArea, replacing the city set earlier, so the most specific pick is kept.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.db.model.CityModel;

class UserInfoEditDistrictPickListener implements DialogInterface.OnClickListener {

    final UserInfoEditDistrictListener parent;

    UserInfoEditDistrictPickListener(UserInfoEditDistrictListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // which indexes the same districts list the dialog was built from.
        CityModel cityModel = (CityModel)parent.activity.districts.get(which);
        parent.activity.districtText.setText(cityModel.getName());
        parent.activity.selectedArea = cityModel;
    }
}

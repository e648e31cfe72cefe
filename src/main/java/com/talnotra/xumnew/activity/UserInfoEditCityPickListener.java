/*
 * Applies a city chosen in the city dialog. It loads that city's districts, shows its name, and
 * makes it the selected area.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.db.model.CityModel;

class UserInfoEditCityPickListener implements DialogInterface.OnClickListener {

    final UserInfoEditCityListener parent;

    UserInfoEditCityPickListener(UserInfoEditCityListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // which indexes the same cities list the dialog was built from.
        CityModel cityModel = (CityModel)parent.activity.cities.get(which);
        // Districts are reloaded by the city's id, so the district dialog lists only children of
        // this city.
        parent.activity.districts = parent.activity.areaDao.loadByParent(cityModel.getId());
        parent.activity.cityText.setText(cityModel.getName());
        parent.activity.selectedArea = cityModel;

        // 更换 activity.city 时 重置 district
        if (which != parent.activity.cityIndex) {
            // Choosing an index other than cityIndex blanks the district text, since the old
            // district belongs to a different city.
            parent.activity.districtText.setText("");
        }
    }
}

/*
 * Applies a province chosen in the province dialog. It loads the province's cities and shows its
 * name. If the choice differs from provinceIndex, everything below the province is reset.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

import com.talnotra.xumnew.db.model.CityModel;

class UserInfoEditProvincePickListener implements DialogInterface.OnClickListener {

    final UserInfoEditProvinceListener parent;

    UserInfoEditProvincePickListener(UserInfoEditProvinceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        CityModel cityModel = (CityModel)parent.activity.provinces.get(which);
        // cities is reloaded on every pick, even of the same province, so the city dialog always
        // lists children of the province shown.
        parent.activity.cities = parent.activity.areaDao.loadByParent(cityModel.getId());
        parent.activity.provinceText.setText(cityModel.getName());

        // 更换 activity.province 时 重置 city / district
        if (which != parent.activity.provinceIndex) {
            // A new province makes the earlier city and district invalid, so selectedArea and
            // districts are cleared and both texts emptied. provinceIndex records the new choice.
            // Example: going from index 2 to 5 clears them; picking 2 again keeps them.
            parent.activity.selectedArea = null;// 重置
            parent.activity.districts = null;
            parent.activity.provinceIndex = which;
            parent.activity.cityText.setText("");
            parent.activity.districtText.setText("");
        }
    }
}

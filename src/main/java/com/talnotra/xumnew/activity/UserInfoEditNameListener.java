/*
 * Click handler that clears headerImagePath, hides the keyboard, and opens PhotoPicker's photo
 * source dialog for UserInfoEditActivity.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.util.PhotoPicker;
import com.talnotra.xumnew.util.ViewUtils;

class UserInfoEditNameListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditNameListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The path is reset before a new pick so a path from an earlier pick is not kept.
        activity.headerImagePath = new String();

        ViewUtils.hideKeyboard(activity, v);

        PhotoPicker.showPhotoSourceDialog(activity);
    }
}

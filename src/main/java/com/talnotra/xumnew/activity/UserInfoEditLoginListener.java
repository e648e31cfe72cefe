/*
 * Opens LoginingActivity and finishes UserInfoEditActivity, so pressing back on the login screen
 * does not return to this form.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class UserInfoEditLoginListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditLoginListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context, LoginingActivity.class);
        activity.startActivity(intent);

        activity.finish();
    }
}

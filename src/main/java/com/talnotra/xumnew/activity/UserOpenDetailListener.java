/*
 * Opens UserInfoDetailActivity from UserActivity with userinfo_activity_type 2, after showing a
 * loading message. It is a plain start, so no result comes back.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class UserOpenDetailListener implements View.OnClickListener {

    final UserActivity activity;

    UserOpenDetailListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessage(R.string.loading);
        Intent intent = new Intent(activity, UserInfoDetailActivity.class);
        intent.putExtra("userinfo_activity_type", 2);
        activity.startActivity(intent);
    }
}

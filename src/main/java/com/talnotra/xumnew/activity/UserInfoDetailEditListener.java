/*
 * Opens UserInfoEditActivity from UserInfoDetailActivity and waits for its result. The intent
 * carries userinfo_activity_type 2 and request code 100, which the activity's onActivityResult
 * must match.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class UserInfoDetailEditListener implements View.OnClickListener {

    final UserInfoDetailActivity activity;

    UserInfoDetailEditListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, UserInfoEditActivity.class);
        intent.putExtra("userinfo_activity_type", 2);
        activity.startActivityForResult(intent, 100);
    }
}

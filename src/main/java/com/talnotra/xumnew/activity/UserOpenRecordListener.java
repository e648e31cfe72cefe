/*
 * Opens RecordListActivity from UserActivity after showing a loading message. No extras are passed
 * and no result is awaited.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class UserOpenRecordListener implements View.OnClickListener {

    final UserActivity activity;

    UserOpenRecordListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessage(R.string.loading);
        Intent intent = new Intent(activity, RecordListActivity.class);
        activity.startActivity(intent);
    }
}

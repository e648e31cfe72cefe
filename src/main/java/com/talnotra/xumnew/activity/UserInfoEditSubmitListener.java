/*
 * Submit handler for UserInfoEditActivity. It validates the form and saves it into activity.user,
 * then sends that user with UserInfoRequest.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.http.request.UserInfoRequest;

class UserInfoEditSubmitListener implements View.OnClickListener {

    final UserInfoEditActivity activity;

    UserInfoEditSubmitListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // When validateAndSave returns false, nothing is sent and no message is shown.
        boolean valid = activity.validateAndSave();

        if (valid) {
            // The loading message is raised before the request starts. The value 4 is passed to
            // updateUserInfo together with the user.
            activity.showMessageWithFlag(R.string.loading, true);
            UserInfoRequest.getInstance(activity.context).updateUserInfo(activity.user,
                    4);
        }
    }
}

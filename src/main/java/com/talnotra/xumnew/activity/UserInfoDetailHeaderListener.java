/*
 * Shows the user's header image full screen in SingleImageBrowseActitvity, loaded from the server.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.http.ServiceRequest;

class UserInfoDetailHeaderListener implements View.OnClickListener {

    final UserInfoDetailActivity activity;

    UserInfoDetailHeaderListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(activity.context, SingleImageBrowseActitvity.class);
        // Example: a header name "x.jpg" becomes SERVICE_URL + "/headerurl/x.jpg". isNetwork true
        // is sent with it because img is a URL, unlike the local paths other screens pass.
        i.putExtra("img", ServiceRequest.SERVICE_URL + "/headerurl/" + activity.userInfo.getHeaderUrl());
        i.putExtra("isNetwork", true);
        activity.startActivity(i);
    }
}

package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class UserInfoDetailHeaderListener implements View.OnClickListener {

    final UserInfoDetailActivity activity;

    UserInfoDetailHeaderListener(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setClass(activity.context, SingleImageBrowseActitvity.class);
        i.putExtra("img", "http://203.0.113.10:8005/XUMNewService/headerurl/" + activity.userInfo.getHeaderImage());
        i.putExtra("isNetwork", true);
        activity.startActivity(i);
    }
}

/*
 * Opens UserInfoDetailActivity from MainActivity only when checkLoginExpired returns false; an
 * expired login makes the click do nothing further here.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class UserInfoClickListener implements View.OnClickListener
{
    final MainActivity activity;

    UserInfoClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.checkLoginExpired())
        {
            // 跳转到个人信息详情界面
            Intent intent = new Intent(activity.context, UserInfoDetailActivity.class);
            activity.startActivity(intent);
        }
    }

}

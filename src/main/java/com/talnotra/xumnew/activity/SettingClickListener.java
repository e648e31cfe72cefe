/*
 * Opens SettingActivity from MainActivity only when checkLoginExpired returns false; an expired
 * login makes the click do nothing further here.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener
{
    final MainActivity activity;

    SettingClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.checkLoginExpired())
        {
            // 跳转到系统设置界面
            Intent intent = new Intent(activity.context, SettingActivity.class);
            activity.startActivity(intent);
        }

    }

}

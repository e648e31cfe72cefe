/*
 * Starts sign-in from MainActivity: when the login has not expired, it shows a signing message and
 * runs a SignInTask on a new thread, passing itself so the task can reach the activity.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

/**
 * 签到点击事件
 *
 */
class SignInClickListener implements View.OnClickListener
{
    final MainActivity activity;

    SignInClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (!activity.checkLoginExpired())
        {
            activity.showMessage(R.string.signing);
            new Thread(new SignInTask(this)).start();
        }
    }

}

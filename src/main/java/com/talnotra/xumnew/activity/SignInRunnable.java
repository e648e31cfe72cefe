/*
 * Completes a sign-in on the activity side: it cancels MainActivity's requests and shows a success
 * toast, reaching the activity through the SignInTask's listener.
 */
package com.talnotra.xumnew.activity;

import android.widget.Toast;

import com.talnotra.xumnew.util.ToastUtils;

class SignInRunnable implements Runnable
{
    final SignInTask signInTask;

    SignInRunnable(SignInTask signInTask)
    {
        this.signInTask = signInTask;
    }

    @Override
    public void run()
    {
        signInTask.listener.activity.cancelRequests();
        ToastUtils.showToast(signInTask.listener.activity.context, Toast.LENGTH_SHORT, "签到成功！");
    }

}

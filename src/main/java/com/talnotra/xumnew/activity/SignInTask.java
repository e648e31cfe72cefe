/*
 * When run, posts a SignInRunnable to the activity's handler, so the completion notice runs on
 * that handler's thread.
 */
package com.talnotra.xumnew.activity;

/**
 * 签到线程：没有签到请求，签到完成后回到主线程提示
 */
class SignInTask implements Runnable {
	final SignInClickListener listener;

	SignInTask(SignInClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.handler.post(new SignInRunnable(this));
	}

}

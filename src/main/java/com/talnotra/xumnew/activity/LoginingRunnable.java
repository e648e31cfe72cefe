package com.talnotra.xumnew.activity;

class LoginingRunnable implements Runnable {
	final LoginingActivity activity;
	LoginingRunnable(LoginingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Logs in again with the account and password already stored in session.
		activity.projectRequest.login(activity.session.getAccount(), activity.session.getPassword(), 10);
	}
}

package com.talnotra.xumnew.activity;

class LoginingRunnable implements Runnable {
	final LoginingActivity activity;
	LoginingRunnable(LoginingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// Loads the record list of the user and city stored in session.
		activity.projectRequest.requestRecordList(activity.session.getUserId(), activity.session.getCityId(), 10);
	}
}

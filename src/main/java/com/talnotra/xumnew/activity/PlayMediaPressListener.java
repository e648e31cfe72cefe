package com.talnotra.xumnew.activity;

import android.os.Message;
import android.view.View;

class PlayMediaPressListener implements View.OnClickListener {
	final RecordDetailActivity activity;
	private final String path;
	PlayMediaPressListener(RecordDetailActivity activity, String path){
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		Message msg = activity.messageHandler.obtainMessage();
		// Posts what 3 with the path; messageHandler chooses video or audio playback by suffix.
		msg.what = 3;
		msg.obj = path;
		activity.messageHandler.sendMessage(msg);
	}

}

package com.talnotra.xumnew.activity;

import android.os.Message;
import android.view.View;

class PlayVideoClickListener implements View.OnClickListener {
	
	final RecordDetailActivity activity;
	private final String path;
	
	PlayVideoClickListener(RecordDetailActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		Message msg = activity.messageHandler.obtainMessage();
		// Playback goes through messageHandler as what 3; the handler picks the player by file suffix.
		msg.what = 3;
		msg.obj = path;
		activity.messageHandler.sendMessage(msg);
	}
}

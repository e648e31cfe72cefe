/*
 * Tapping posts code 3 with the file path to activity.messageHandler instead of playing the file
 * here; RecordDetailMessageHandler's case 3 picks a player from the path's suffix.
 */
package com.talnotra.xumnew.activity;

import android.os.Message;
import android.view.View;

class PlayAudioClickListener implements View.OnClickListener {

	final RecordDetailActivity activity;
	private final String path;
	
	PlayAudioClickListener(RecordDetailActivity activity, String path){
		this.activity = activity;
		this.path = path;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = activity.messageHandler.obtainMessage();
		msg.what = 3;
		msg.obj = path;
		activity.messageHandler.sendMessage(msg);
	}

}

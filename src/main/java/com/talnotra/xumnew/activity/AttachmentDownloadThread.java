/*
 * Runs FileDownloader.download on its own thread and turns the outcome into a Message code. A zero
 * result gives 1 or 4, and any other result or any exception gives 2 or 5, with isImage choosing
 * between the two in each pair.
 */
package com.talnotra.xumnew.activity;

import android.os.Message;
import android.view.View;

import com.talnotra.xumnew.util.FileDownloader;

/**
 * Downloads one attachment off the UI thread and reports the outcome to activity.messageHandler, with
 * the tapped view as msg.obj.
 */
class AttachmentDownloadThread extends Thread {
	
	final RecordDetailActivity activity;
	
	private final String url;
	private final String name;
	private final boolean isImage;
	private final View view;
	
	AttachmentDownloadThread(RecordDetailActivity activity, String url, String name, boolean isImage, View view) {
		this.activity = activity;
		this.url = url;
		this.name = name;
		this.isImage = isImage;
		this.view = view;
	}
	
	@Override
	public void run() {
		try {
			int result = FileDownloader.download(url, name);
			// Only a return of 0 counts as success; any other int, such as -1, takes the failure
			// branch.
			if (result == 0) {
				Message msg = activity.messageHandler.obtainMessage();
				if (isImage) {
					msg.what = 1; //well prepared
				} else {
					msg.what = 4; //well prepared
				}
				msg.obj = view;
				activity.messageHandler.sendMessage(msg);
			} else {
				Message msg = activity.messageHandler.obtainMessage();
				if (isImage) {
					msg.what = 2; //failed
				} else {
					msg.what = 5; //failed
				}
				msg.obj = view;
				activity.messageHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			// An exception posts the same failure code as a non-zero result, so the handler cannot
			// tell the two apart.
			Message msg = activity.messageHandler.obtainMessage();
			if (isImage) {
				msg.what = 2; //failed
			} else {
				msg.what = 5; //failed
			}
			msg.obj = view;
			activity.messageHandler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}

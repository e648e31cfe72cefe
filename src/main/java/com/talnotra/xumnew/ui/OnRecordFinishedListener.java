/*
 * Receives the saved file path once a VoiceButton recording lasts long enough.
 */
package com.talnotra.xumnew.ui;

public interface OnRecordFinishedListener {
	public void onRecordFinished(String savePath);
}

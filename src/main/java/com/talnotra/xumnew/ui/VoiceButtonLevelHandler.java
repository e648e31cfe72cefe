/*
 * Swaps the static record-dialog image to the volume icon at the message's index.
 */
package com.talnotra.xumnew.ui;

import android.os.Handler;
import android.os.Message;

class VoiceButtonLevelHandler extends Handler {
  @Override
  public void handleMessage(Message message) {
	  VoiceButton.volumeImage.setImageResource(VoiceButton.volumeIcons[message.what]);
  }
}

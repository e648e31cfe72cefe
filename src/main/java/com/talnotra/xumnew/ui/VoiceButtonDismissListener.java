/*
 * Stops VoiceButton's recording whenever its dialog is dismissed; after finish or cancel, this
 * call does nothing.
 */
package com.talnotra.xumnew.ui;

import android.content.DialogInterface;

class VoiceButtonDismissListener implements DialogInterface.OnDismissListener {
  final VoiceButton button;

  VoiceButtonDismissListener(VoiceButton button) {
    this.button = button;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
	this.button.stopRecording();
  }
}

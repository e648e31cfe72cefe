package com.talnotra.xumnew.ui;

import android.media.MediaRecorder;

/**
 * Polls the recorder every 200 ms and posts a volume icon index of 0 to 3.
 */
class ButtonLevelThread extends Thread {
  private volatile boolean running = true;
  final VoiceButton button;

  ButtonLevelThread(VoiceButton button) {
	  this.button = button;
  }

  public void requestStop() {
    this.running = false;
  }

  @Override
  public void run() {
    for (; ; ) {
      if (!this.running)
        break;
      try {
        Thread.sleep(200L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // Rechecked after the sleep, since stopRecording may have nulled the recorder meanwhile. It is
      // read once, and one stopped on the UI thread since the check throws and ends the loop.
      MediaRecorder recorder = this.button.recorder;
      if ((recorder == null) || (!this.running))
        break;
      int maxAmplitude;
      try {
        maxAmplitude = recorder.getMaxAmplitude();
      } catch (RuntimeException e) {
        break;
      }
      // A zero amplitude is skipped, so the icon keeps its last level.
      if (maxAmplitude != 0) {
        // 按分贝值选择音量图标
        int level = (int)(10.0D * Math.log(maxAmplitude) / Math.log(10.0D));
        if (level < 26)
        	this.button.levelHandler.sendEmptyMessage(0);
        else if (level < 32)
        	this.button.levelHandler.sendEmptyMessage(1);
        else if (level < 38)
        	this.button.levelHandler.sendEmptyMessage(2);
        else
      	this.button.levelHandler.sendEmptyMessage(3);
      }
    }
  }
}

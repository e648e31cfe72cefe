/*
 * Handler that swaps VoiceImage's volume icon to the entry indexed by each message's what value.
 */
package com.talnotra.xumnew.ui;

import android.os.Handler;
import android.os.Message;

class VolumeHandler extends Handler {

    @Override

    public void handleMessage(Message msg) {

        VoiceImage.volumeImage.setImageResource(VoiceImage.volumeIcons[msg.what]);
   }
}

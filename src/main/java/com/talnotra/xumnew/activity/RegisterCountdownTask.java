/*
 * Timer task that sends the current countdown as msg.what and then lowers it, so successive runs
 * post 60, 59, 58 and so on.
 */
package com.talnotra.xumnew.activity;

import android.os.Message;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
	
	int countdown = 60;
	
	final RegisterSendCodeListener owner;
	
	RegisterCountdownTask(RegisterSendCodeListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = countdown--;
		owner.activity.countdownHandler.sendMessage(msg);
		
	}

}

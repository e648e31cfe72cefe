/*
 * Handles a tap on a phone entry of the about screen by opening a confirm dialog whose message is
 * the number itself. The positive button goes to CallClickListener for that number, the negative
 * one to DismissDialogListener, and the dialog is built on the activity's context.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;

class AboutCallListener implements View.OnClickListener {
	final AboutActivity activity;
	
	private final String phone;
	AboutCallListener(AboutActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		final AlertDialogParams params = new AlertDialogParams();
		params.message = phone;
		params.positiveTextId = R.string.immediately_call;
		params.negativeTextId = R.string.cancel;
		params.positiveListener = new CallClickListener(this, phone);
		params.negativeListener = new DismissDialogListener(activity);
		DialogUtils.showConfirmDialog(activity.context, params);
	}
}

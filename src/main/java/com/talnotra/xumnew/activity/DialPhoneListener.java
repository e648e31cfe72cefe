/*
 * Positive-button handler of the hot line confirm dialog: it builds an ACTION_CALL intent for
 * "tel:" followed by the stored number and starts it through the parent listener's activity.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
	final HotLineItemClickListener parent;
	
	private final String phone;
	DialPhoneListener(HotLineItemClickListener parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent toCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone));
		parent.activity.startActivity(toCallIntent);
	}
}

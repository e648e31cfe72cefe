/*
 * Handles a tap on the bank category: marks the tapped view selected with the bank icon, then
 * searches nearby for the bank string resource.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;

class BankClickListener implements View.OnClickListener {

	private final XumMapActivity activity;

	BankClickListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.selectCategory(v, R.drawable.ic_bank_select);
		activity.searchNearby(activity.getString(R.string.bank));
	}

}

/*
 * Cancel callback, for example from the back key or a tap outside; it dismisses a non-null dialog
 * and deletes nothing.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class RecordDeleteDismissListener implements DialogInterface.OnCancelListener {

	final RecordListActivity activity;
	
	RecordDeleteDismissListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (dialog != null){
			dialog.dismiss();
		}
	}

}

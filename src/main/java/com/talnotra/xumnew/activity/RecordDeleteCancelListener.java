/*
 * Dialog button that only dismisses the delete dialog, checking for null first, and sends no
 * request.
 */
package com.talnotra.xumnew.activity;

import android.content.DialogInterface;

class RecordDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final RecordListActivity activity;
	
	RecordDeleteCancelListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null){
			dialog.dismiss();
		}
	}

}

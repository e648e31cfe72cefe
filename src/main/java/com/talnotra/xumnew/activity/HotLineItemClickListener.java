/*
 * Turns a tap on a hot line list row into a call confirmation. The clicked row's HotLineModel
 * supplies the number, and the dialog pairs DialPhoneListener for calling with
 * DialogDismissListener for cancelling.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.HotLineModel;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;

class HotLineItemClickListener implements AdapterView.OnItemClickListener{
	final HotLineActivity activity;
	HotLineItemClickListener(HotLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item at this position must be a HotLineModel, or this cast throws.
		String phone = ((HotLineModel) parent.getItemAtPosition(position)).getPhoneNumber();
		final AlertDialogParams params = new AlertDialogParams();
		params.titleId = R.string.service_phone;
		params.message = activity.getString(R.string.dail_call) + phone;
		params.positiveTextId = R.string.immediately_call;
		params.negativeTextId = R.string.cancel;
		params.positiveListener = new DialPhoneListener(this, phone);
		params.negativeListener = new DialogDismissListener(this);
		DialogUtils.showConfirmDialog(activity.context, params);
	}
}

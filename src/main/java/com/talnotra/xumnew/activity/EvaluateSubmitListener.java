/*
 * Submits the typed evaluation for the shown record through commentRequest, or shows a toast
 * asking for text when the field is empty.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

class EvaluateSubmitListener implements View.OnClickListener {

	final RecordDetailActivity activity;
	EvaluateSubmitListener(RecordDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// An empty field of length 0 skips the request and shows the toast; whitespace on its own
		// still counts as text, because nothing is trimmed.
		if (activity.addEvaluateText.getText().toString() != null && activity.addEvaluateText.getText().toString().length() > 0) {
			activity.showMessage(R.string.evaluate_subimt);
			activity.commentRequest.addEvaluate(activity.record.getProjectCode(), activity.session.getUserId(), activity.addEvaluateText.getText().toString(), 24);
					
		}else{
			ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.evaluate_txt);
		}
	}
	
}

/*
 * Reads the feedback box on click. Empty text only raises a short input_content toast. Any other
 * text shows a submitting message and goes to the activity's feedback requester, with 7 as the
 * second argument.
 */
package com.talnotra.xumnew.activity;

import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String feedback = activity.feedbackEdit.getText().toString();
		if (feedback == null || feedback.length() <= 0) {
			ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, activity.getString(R.string.input_content));
			return;
		}
		activity.showMessage(R.string.submuting_prompt);
		activity.feedbackRequester.submitFeedback(feedback, 7);
	}
}

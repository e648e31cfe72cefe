/*
 * Posts user feedback to "setting/feedback" with method POSTEX. The text is sent in a form-style
 * body, and the URL gets no arguments. HttpIntentService runs the request, and the reply is
 * reported under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRequest extends ServiceRequest {

	private static FeedbackRequest instance;

	private Context appContext;

	private FeedbackRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static FeedbackRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new FeedbackRequest(context);
		}
		return instance;
	}

	/**
	 * The text is Uri.encode'd, so "good app" becomes "feedbackContent=good%20app" and an & inside
	 * the text cannot split the body into extra fields. This method never returns null.
	 */
	private String buildBody(String feedbackContent) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("feedbackContent").append("=").append(Uri.encode(feedbackContent));
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {

		return "setting/feedback";
	}

	public void submitFeedback(String feedbackContent, int responseAction) {

		// A null text sends nothing. An empty string is still sent, as "feedbackContent=".
		if (null == feedbackContent) {
			return;
		}
		List<String> list = new ArrayList<String>();
		String body = buildBody(feedbackContent);
		// This check always passes because buildBody never returns null.
		if (null != body) {
			Intent intent = new Intent(appContext, HttpIntentService.class);

			intent.putExtra("http_broadcast_original_callback", responseAction);
			intent.putExtra("http_url",
					buildServiceUrl(list));
			intent.putExtra("http_method", "POSTEX");
			intent.putExtra("http_put_extra", body);
			intent.putExtra("http_response_type", "http_response_type_json");
			appContext.startService(intent);
		}

	}
}

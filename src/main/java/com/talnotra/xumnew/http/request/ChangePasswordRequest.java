/*
 * Sends an old and a new password to "user/changepsw" with method POSTEX. The URL gets no
 * arguments; both values travel only in a form-style body passed as the put extra. The reply is
 * reported under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordRequest extends ServiceRequest {

	private static ChangePasswordRequest instance;

	private Context appContext;

	private ChangePasswordRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static ChangePasswordRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new ChangePasswordRequest(context);
		}
		return instance;
	}

	/**
	 * Appends the values exactly as given, without encoding. For example, "a" and "b" give
	 * "oldpsw=a&newpsw=b". This method never returns null.
	 */
	private String buildBody(String oldPsw, String newPsw) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("oldpsw").append("=").append(oldPsw).append("&")
				.append("newpsw").append("=").append(newPsw);
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {

		return "user/changepsw";
	}

	public void changePassword(String oldPsw, String newPsw, int responseAction) {

		// If either password is null, nothing is sent and no response will arrive for
		// responseAction.
		if (null == oldPsw || null == newPsw) {
			return;
		}
		List<String> list = new ArrayList<String>();
		String body = buildBody(oldPsw, newPsw);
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

/*
 * Logs in with a plain POST to "account/login". The user name and the Md5Util.encrypt result of
 * the password are sent as a form-style body, and the URL gets no arguments. HttpIntentService
 * sends it, and the outcome is reported under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.Md5Util;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class LoginRequest extends ServiceRequest {

	private static LoginRequest instance;

	private Context appContext;

	private LoginRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static LoginRequest getInstance(Context context) {

		if ((null == instance) && (null != context)) {
			instance = new LoginRequest(context);
		}
		return instance;
	}

	/**
	 * With user "u" the body is "userName=u&password=" followed by Md5Util.encrypt("u's
	 * password"). The password field is never the raw password. Neither value is URL-encoded.
	 */
	private String buildBody(String userName, String psw) {

		StringBuffer buffer = new StringBuffer();
		// The null branches only matter to other callers, because login rejects null values before
		// calling this.
		if (null != userName) {
			buffer.append("userName").append("=").append(userName);
		}
		if (null != psw) {
			buffer.append("&").append("password").append("=")
					.append(Md5Util.encrypt(psw));
		}
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {

		return "account/login";
	}

	public void login(String userName, String psw, int responseAction) {

		// If either value is null, nothing is sent and no response follows.
		if (null == userName || null == psw) {
			return;
		}

		List<String> list = new ArrayList<String>();
		String body = buildBody(userName, psw);
		if (null != body) {
			Intent intent = new Intent(appContext, HttpIntentService.class);

			intent.putExtra("http_broadcast_original_callback", responseAction);
			intent.putExtra("http_url",
					buildServiceUrl(list));
			intent.putExtra("http_method", "POST");
			intent.putExtra("http_put_extra", body);
			intent.putExtra("http_response_type", "http_response_type_json");
			appContext.startService(intent);
		}

	}
}

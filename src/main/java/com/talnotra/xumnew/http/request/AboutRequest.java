/*
 * Asks the server for the "setting/about" content with a GETEX request, passing no arguments. The
 * call is handed to HttpIntentService through an Intent, and the reply comes back under the
 * caller's responseAction code. Only one instance is ever created: it is built from the first
 * non-null Context and then reused.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class AboutRequest extends ServiceRequest{

	private static AboutRequest instance;

	private Context appContext;

	private AboutRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	/**
	 * Later calls return the first instance and ignore their context argument. A null context
	 * before any instance exists returns null.
	 */
	public static AboutRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new AboutRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {

		return "setting/about";
	}

	public void fetch(int responseAction) {

		// The endpoint needs no arguments, so buildServiceUrl always receives an empty list here.
		List<String> list = new ArrayList<String>();
		Intent intent = new Intent(appContext, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}
}

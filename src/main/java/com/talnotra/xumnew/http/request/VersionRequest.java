/*
 * Checks the app version with a plain POST to "version". The body carries the installed version
 * name read through ApkInstallIntentFactory, and the URL gets no arguments. HttpIntentService
 * sends it and reports the result under the caller's responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.ApkInstallIntentFactory;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class VersionRequest extends ServiceRequest {

	private static VersionRequest instance;

	private Context appContext;

	private VersionRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static VersionRequest getInstance(Context context) {

		if ((null == instance) && (null != context)) {
			instance = new VersionRequest(context);
		}
		return instance;
	}

	/**
	 * The result is "version=" followed by the version name. If getVersionName returns null, the
	 * result is the empty string, never null.
	 */
	private String buildBody() {

		StringBuffer buffer = new StringBuffer();
		String version = ApkInstallIntentFactory.getVersionName(appContext);
		if (null != version) {
			buffer.append("version").append("=").append(version);
		}
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {

		return "version";
	}

	public void fetchVersion(int responseAction) {

		List<String> list = new ArrayList<String>();
		String body = buildBody();
		// This check always passes, so a request is sent even with an empty body when no version
		// name is available.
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

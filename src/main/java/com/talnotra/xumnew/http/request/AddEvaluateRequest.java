/*
 * Submits evaluation text for a project node as a GETEX request to "addEvaluate". The text and ids
 * all travel as URL arguments through buildServiceUrl, and no body is sent. HttpIntentService does
 * the network work, and the result is reported under the responseAction the caller supplies.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class AddEvaluateRequest extends ServiceRequest {
	private static AddEvaluateRequest instance;

	private Context appContext;

	private AppPreferences configManager = null;

	private AddEvaluateRequest(Context context) {
		super(context);
		appContext = context;
		configManager = AppPreferences.getInstance(this.appContext);
	}

	/**
	 * The context only matters on the first call that passes a non-null one; every later call gets
	 * that cached instance.
	 */
	public static AddEvaluateRequest getInstance(Context context) {
		if (null == instance && null != context) {
			instance = new AddEvaluateRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {
		return "addEvaluate";
	}

	public void addEvaluate(int nodeId, long projectId, String content,
                            int responseAction) {
		// Arguments are added in the order content, project id, node id, and that order is what
		// buildServiceUrl receives.
		List<String> list = new ArrayList<String>();
		// The content is free text, so it is Uri.encode'd: "a b" becomes "a%20b", and reserved
		// characters such as / or ? are escaped. The numeric ids need no encoding.
		list.add(android.net.Uri.encode(content));
		list.add(String.valueOf(projectId));
		list.add(String.valueOf(nodeId));

		Intent intent = new Intent(appContext, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url", buildServiceUrl(list));
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);

	}
}

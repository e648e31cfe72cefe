/*
 * Requests a department list from the user service endpoint with DOTNET_POSTEX. The URL is the
 * stored user net URL from AppPreferences, and "GetDepartmentList" travels separately as the
 * dotnet method name. No body and no URL arguments are attached; only the caller's responseAction
 * goes with it.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

public class DepartmentListRequest extends ServiceRequest {
	private static DepartmentListRequest instance;

	private Context appContext;

	private DepartmentListRequest(Context context) {
		super(context);
		this.appContext = context;
	}

	public static DepartmentListRequest getInstance(Context context) {
		if (null != context && null == instance) {
			instance = new DepartmentListRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {
		return "GetDepartmentList";
	}

	public void fetchDepartmentList(long unitId, int responseAction) {
		// Uses the inherited context field, not appContext, for both the Intent and startService.
		Intent intent = new Intent(context, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);

		String url = AppPreferences.getInstance(context).getUserNetUrl();
		// Here getRelativePath supplies the method name itself instead of feeding buildServiceUrl.
		intent.putExtra("http_dotnet_method", getRelativePath());
		intent.putExtra("http_url", url);
		intent.putExtra("http_method", "DOTNET_POSTEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		context.startService(intent);
	}

}

/*
 * Fetches parking information with DOTNET_POST. The target URL is the parking URL from the
 * inherited appConfig, "ReJsonByAllPark" is sent as the dotnet method name, and the body is a
 * fixed Appcode form field. The response code is fixed rather than supplied by the caller.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

public class ParkInfoRequest extends ServiceRequest {

	private static ParkInfoRequest instance;

	private Context appContext;

	private ParkInfoRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static ParkInfoRequest getInstance(Context context) {

		if ((null == instance) && (null != context)) {
			instance = new ParkInfoRequest(context);
		}
		return instance;
	}

	/**
	 * This always yields "Appcode=parkinformation" and never returns null.
	 */
	private String buildBody() {

		StringBuffer buffer = new StringBuffer();
		buffer.append("Appcode").append("=").append("parkinformation");
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {

		return "ReJsonByAllPark";
	}

	public void fetchParkInfo() {

		String body = buildBody();
		// This check always passes because buildBody always returns a string.
		if (null != body) {
			Intent intent = new Intent(appContext, HttpIntentService.class);
			// Replies are always reported under the fixed code 21.
			intent.putExtra("http_broadcast_original_callback", 21);

			String url = appConfig.getParkingNetUrl();
			intent.putExtra("http_dotnet_method", getRelativePath());
			intent.putExtra("http_url", url);
			intent.putExtra("http_method", "DOTNET_POST");
			intent.putExtra("http_put_extra", body);
			intent.putExtra("http_response_type", "http_response_type_json");
			appContext.startService(intent);
		}
	}
}

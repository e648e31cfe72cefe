/*
 * Requests the functions of one city with a plain GET (not GETEX) to "cityFunction". The city id
 * is passed as the only URL argument. Unlike most requests here, the caller cannot choose the
 * response code.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class CityFunctionRequest extends ServiceRequest {

	private static CityFunctionRequest instance;

	private Context appContext;

	private CityFunctionRequest(Context context) {
		super(context);
		this.appContext = context;
	}

	public static CityFunctionRequest getInstance(Context context) {
		if ((null == instance) && (null != context)) {
			instance = new CityFunctionRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {
		return "cityFunction";
	}

	public void fetchCityFunctions(long cityId) {

		List<String> list = new ArrayList<String>();
		// Any long is accepted as the city id, including 0 or a negative value; nothing is
		// filtered.
		list.add(String.valueOf(cityId));

		Intent intent = new Intent(appContext, HttpIntentService.class);
		// Every reply is reported under the fixed code 22 instead of a caller-supplied
		// responseAction.
		intent.putExtra("http_broadcast_original_callback", 22);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		intent.putExtra("http_method", "GET");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}

}

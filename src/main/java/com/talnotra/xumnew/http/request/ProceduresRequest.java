/*
 * Requests procedure data with a GETEX request to "Procedures". The project id, a 0/1 flag derived
 * from modeId, the first four characters of date and keyStr are passed as URL arguments in that
 * order. HttpIntentService does the call and reports it under responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.util.AppPreferences;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class ProceduresRequest extends ServiceRequest {
	private static ProceduresRequest instance;

	private Context appContext;

	private AppPreferences configManager = null;

	private ProceduresRequest(Context context) {
		super(context);
		appContext = context;
		configManager = AppPreferences.getInstance(this.appContext);
	}

	public static ProceduresRequest getInstance(Context context) {
		if (null == instance && null != context) {
			instance = new ProceduresRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {
		return "Procedures";
	}

	public void fetchProcedures(String keyStr, String date, int modeId,
                                long prjectId, int responseAction) {

		List<String> list = new ArrayList<String>();
		list.add(String.valueOf(prjectId));
		// Only mode ids 12 and 5 produce "1"; every other value, such as 3, produces "0".
		if (modeId == 12 || modeId == 5) {

			list.add("1");
		} else {
			list.add("0");
		}

		// date must be non-null and at least four characters long, or this throws before any
		// request is sent. For "abcdef" the argument is "abcd".
		list.add(date.substring(0,4));
		// keyStr is added exactly as given, with no encoding.
		list.add(keyStr);

		Intent intent = new Intent(appContext, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url", buildServiceUrl(list));
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}
}

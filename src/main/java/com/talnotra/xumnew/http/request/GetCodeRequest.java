/*
 * Requests a verification code for a phone number with a plain POST to "register/getcode". The
 * body carries the phone number and a fixed cityid value, and the URL gets no arguments.
 * HttpIntentService performs the call and reports it under responseAction.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class GetCodeRequest extends ServiceRequest {

	private static GetCodeRequest instance;

	private Context appContext;

	private GetCodeRequest(Context context) {
		super(context);
		this.appContext = context;
	}

	public static GetCodeRequest getInstance(Context context) {
		if ((null == instance) && (null != context)) {
			instance = new GetCodeRequest(context);
		}
		return instance;
	}

	/**
	 * For phone "123" the body is "phonenum=123&cityid=2568". The cityid part is appended
	 * unconditionally.
	 */
	private String buildBody(String phoneNumber) {
		StringBuffer buffer = new StringBuffer();
		// With a null phone the body would start with "&cityid=", but requestCode returns before
		// calling this with null.
		if (null != phoneNumber) {
			buffer.append("phonenum").append("=").append(phoneNumber);
		}
		buffer.append("&").append("cityid").append("=")
				.append("2568");
		return buffer.toString();
	}

	@Override
	protected String getRelativePath() {
		return "register/getcode";
	}

	public void requestCode(String phoneNum, int responseAction) {
		// A null number sends nothing. Any other string, including an empty one, is sent
		// unchecked.
		if (null == phoneNum) {
			return;
		}
		List<String> list = new ArrayList<String>();
		String body = buildBody(phoneNum);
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

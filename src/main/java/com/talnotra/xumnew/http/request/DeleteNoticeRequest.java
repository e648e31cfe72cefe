/*
 * Deletes one notice with a GETEX request to "delnotice", passing the notice id as a URL argument.
 * The Intent also names the "db_service_broadcast_method_get_notice_delete" database method
 * alongside the caller's responseAction, and HttpIntentService performs the call.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteNoticeRequest extends ServiceRequest {

	private static DeleteNoticeRequest instance;

	private Context appContext;

	private DeleteNoticeRequest(Context context) {

		super(context);
		this.appContext = context;
	}

	public static DeleteNoticeRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new DeleteNoticeRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {

		return "delnotice";
	}

	/**
	 * Always starts the service, even when the id is rejected below.
	 */
	public void deleteNotice(long noticeId, int responseAction) {

		List<String> list = new ArrayList<String>();
		// Only a positive id is added. An id of 0 or -1 leaves the list empty, and the request is
		// still sent without an id.
		if (noticeId > 0) {
			list.add(String.valueOf(noticeId));
		}

		Intent intent = new Intent(appContext, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		intent.putExtra("http_broadcast_database_method",
				"db_service_broadcast_method_get_notice_delete");
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}
}

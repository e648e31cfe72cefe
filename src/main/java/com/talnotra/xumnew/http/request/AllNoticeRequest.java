/*
 * Fetches notices incrementally. The last sync time stored for the current user and the "notice"
 * table is read from TimeStampDao, and when it is positive it becomes the single URL argument of a
 * GETEX request. The Intent to HttpIntentService also names a database method besides the
 * responseAction callback, which the request-only classes here omit.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.db.dao.TimeStampDao;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.model.TimeStampModel;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class AllNoticeRequest extends ServiceRequest {

	private static AllNoticeRequest instance;

	private Context appContext;

	private TimeStampDao cacheStore = null;

	private AllNoticeRequest(Context context) {

		super(context);
		appContext = context;
		// The DAO is built from the inherited context field, which fetchAllNotices also uses to
		// start the service.
		cacheStore = new TimeStampDaoImpl(this.context);
	}

	public static AllNoticeRequest getInstance(Context context) {

		if ((null != context) && (null == instance)) {
			instance = new AllNoticeRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {

		return "getAllNotice";
	}

	public void fetchAllNotices(int responseAction) {

		// This stays 0 when no timestamp row exists for this user and table.
		long syncTimeStamp = 0;
		TimeStampModel model = cacheStore.findByIdAndTable(
				appConfig.getUserId(), "notice");
		if (null != model) {
			syncTimeStamp = model.getSyncTime();
		}
		List<String> list = new ArrayList<String>();
		// A stored sync time of 1500 gives the argument list ["1500"]. A value of 0 or a missing
		// row leaves the list empty, so no time argument is sent.
		if (syncTimeStamp > 0) {
			list.add(String.valueOf(syncTimeStamp));
		}
		Intent intent = new Intent(context, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		// Names "db_service_broadcast_method_get_notice_list" as the database method that
		// accompanies the response.
		intent.putExtra("http_broadcast_database_method",
				"db_service_broadcast_method_get_notice_list");
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		context.startService(intent);
	}
}

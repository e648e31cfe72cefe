/*
 * Fetches the city list incrementally with a plain GET to "allCityList". The last sync time stored
 * for the current user and the "city" table is read through TimeStampDao and, when positive, sent
 * as the single URL argument. The Intent to HttpIntentService also names a database method next to
 * the responseAction callback.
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

public class CityListRequest extends ServiceRequest {

	private static CityListRequest instance;

	private Context appContext;

	private TimeStampDao cacheStore = null;

	private CityListRequest(Context context) {
		super(context);
		appContext = context;
		// The DAO is created once, with the instance, and is reused by every fetchCityList call.
		cacheStore = new TimeStampDaoImpl(appContext);
	}

	public static CityListRequest getInstance(Context context) {
		if (null == instance && null != context) {
			instance = new CityListRequest(context);
		}
		return instance;
	}

	@Override
	protected String getRelativePath() {
		return "allCityList";
	}

	public void fetchCityList(int responseAction) {
		// This stays 0 when findByIdAndTable finds no row.
		long syncTimeStamp = 0;
		TimeStampModel model = cacheStore.findByIdAndTable(
				appConfig.getUserId(), "city");
		if (null != model) {
			syncTimeStamp = model.getSyncTime();
		}
		List<String> list = new ArrayList<String>();
		// A stored time of 2000 gives the argument list ["2000"]. Zero, a negative value or a
		// missing row sends no argument.
		if (syncTimeStamp > 0) {
			list.add(String.valueOf(syncTimeStamp));
		}
		Intent intent = new Intent(appContext, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", responseAction);
		intent.putExtra("http_url",
				buildServiceUrl(list));
		intent.putExtra("http_method", "GET");
		// Names "db_service_broadcast_method_get_city_list" as the database method that travels
		// with the response.
		intent.putExtra("http_broadcast_database_method",
				"db_service_broadcast_method_get_city_list");
		intent.putExtra("http_response_type", "http_response_type_json");
		appContext.startService(intent);
	}
}

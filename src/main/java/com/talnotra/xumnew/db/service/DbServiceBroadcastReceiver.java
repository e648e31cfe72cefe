/*
 * Applies HTTP replies forwarded by HttpIntentService to the local database. onReceive picks a
 * sync routine by the method extra. Each routine parses the JSON and saves or deletes rows through
 * its DAO. List syncs also store the reply's sync time per user and table in a TimeStampModel row.
 * onReceive resets the timestamp DAO and preferences on every broadcast and the routines read
 * them, so the routines may only run from there. The outcome goes back as a boolean broadcast
 * tagged with the caller's callback id.
 */
package com.talnotra.xumnew.db.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.db.dao.CityDao;
import com.talnotra.xumnew.db.dao.TimeStampDao;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.NoticeDao;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.model.TimeStampModel;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.parser.CityListParser;
import com.talnotra.xumnew.http.parser.NoticeParser;
import com.talnotra.xumnew.http.parser.ProjectApi;
import com.talnotra.xumnew.http.parser.ProjectRecords;
import com.talnotra.xumnew.http.parser.ResponseParser;
import com.talnotra.xumnew.util.AppPreferences;

import java.util.List;

public class DbServiceBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Timestamp DAO. Inside the routines it is shadowed by a local DAO of the same name, which is
	 * why they write this.dao.
	 */
	private TimeStampDao dao = null;
	private AppPreferences appConfig = null;

	/**
	 * Reports the result of the database operation back to the original
	 * caller.
	 * 
	 * @param context
	 * @param intent
	 * @param syncResult
	 */
	private void sendResultBroadcast(Context context, Intent intent,
			Boolean syncResult) {
		// Without a callback id nothing is sent. The reply uses the same action as
		// HttpIntentService's broadcasts, so listeners tell replies apart by the
		// "http_broadcast_message" id.
		if (intent.hasExtra("http_broadcast_original_callback")) {
			int originalCallback = intent.getIntExtra(
					"http_broadcast_original_callback", -1);
			Intent resultIntent = new Intent("TALNOTRA_XUMNEW://");
			resultIntent.putExtra("http_broadcast_result", syncResult);
			resultIntent.putExtra("http_broadcast_message", originalCallback);
			context.sendBroadcast(resultIntent);
		}
	}

	private boolean deleteNotice(Context context, String jsonData) {
		NoticeDao dao = new NoticeDao(context);
		int recordId = NoticeParser.getInstance().parseNoticeId(jsonData);
		// An id of zero or below skips the delete but still counts as success. For example, a
		// parsed id of 0 returns true without touching the table.
		if (recordId > 0) {
			try {
				dao.deleteById((long) recordId);
			} catch (Exception exc) {
				exc.printStackTrace();
				return false;
			}
		}

		return true;
	}

	private boolean syncNotices(Context context, String jsonData) {
		try {
			NoticeDao dao = new NoticeDao(context);
			List notices = NoticeParser.getInstance()
					.parseNoticeList(jsonData);

			// A null list skips the save, but the sync time is still recorded below.
			if (notices != null) {
				dao.saveAll(notices);
			}

			long syncTime = ResponseParser.parseSyncTime(jsonData);
			// Works as an upsert: it reuses this user's row for the table or creates one, then
			// overwrites its sync time.
			TimeStampModel stamp = this.dao.findByIdAndTable(
					appConfig.getUserId(), "notice");
			if (stamp == null) {
				stamp = new TimeStampModel();
				stamp.setTableName("notice");
				stamp.setUserId(appConfig.getUserId());
			}
			stamp.setSyncTime(syncTime);
			this.dao.save(stamp);
			return true;
		} catch (Exception exc) {
			// Any exception reports false, even one thrown after rows were already saved.
			exc.printStackTrace();
		}
		return false;
	}

	private boolean syncProjects(Context context, String jsonData) {
		try {
			ProjectDaoImpl dao = new ProjectDaoImpl(context);
			ProjectRecords records = ProjectApi.getInstance()
					.parseRecords(jsonData);

			// Null records still return true, and the project timestamp is left unchanged.
			if (records != null) {
				if (records.projects != null && records.projects.size() > 0) {
					dao.saveAll(records.projects);
				}
				// Deletions run after saves, so they are applied last.
				if (records.deletedProjects != null
						&& records.deletedProjects.size() > 0) {
					dao.deleteAll(records.deletedProjects);
				}
				long syncTime = ResponseParser.parseSyncTime(jsonData);
				TimeStampModel stamp = this.dao.findByIdAndTable(
						appConfig.getUserId(), "project");
				if (stamp == null) {
					stamp = new TimeStampModel();
					stamp.setTableName("project");
					stamp.setUserId(appConfig.getUserId());
				}
				stamp.setSyncTime(syncTime);
				this.dao.save(stamp);
			}

			return true;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return false;
	}

	private boolean syncCities(Context context, String jsonData) {
		try {
			CityDao dao = new CityDaoImpl(context);
			List cities = CityListParser.getInstance()
					.parseCityList(jsonData);

			// An empty list is treated like null, but the timestamp is still updated.
			if (cities != null && cities.size() > 0) {
				dao.saveAll(cities);
			}

			long syncTime = ResponseParser.parseSyncTime(jsonData);
			TimeStampModel stamp = this.dao.findByIdAndTable(
					appConfig.getUserId(), "city");
			if (stamp == null) {
				stamp = new TimeStampModel();
				stamp.setTableName("city");
				stamp.setUserId(appConfig.getUserId());
			}
			stamp.setSyncTime(syncTime);
			this.dao.save(stamp);
			return true;

		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		appConfig = AppPreferences.getInstance(context);
		dao = new TimeStampDaoImpl(context);

		// Accepts the broadcast when it has a method plus either JSON data or the city-list
		// method. The city list's data comes from HttpIntentService.cityListJson instead of an
		// extra.
		if (intent.hasExtra("db_service_broadcast_method")
				&& (intent
						.hasExtra("db_service_broadcast_json_data") || intent
						.getStringExtra("db_service_broadcast_method")
						.equals("db_service_broadcast_method_get_city_list"))) {
			String jsonData = intent
					.getStringExtra("db_service_broadcast_json_data");
			// An unrecognized method keeps this false but still gets a reply.
			Boolean success = false;
			String method = intent
					.getStringExtra("db_service_broadcast_method");
			// The city list is handed over through a static field instead of an extra
			if (method
					.equals("db_service_broadcast_method_get_city_list")) {
				jsonData = HttpIntentService.cityListJson;
			}

			// Null or empty data ends here with no reply to the caller.
			if (jsonData != null && jsonData.length() != 0) {
				if (method
						.equals("db_service_broadcast_method_get_project_record_list")) {
					success = syncProjects(context, jsonData);
				} else if (method
						.equals("db_service_broadcast_method_get_city_list")) {
					success = syncCities(context, jsonData);
				} else if (method
						.equals("db_service_broadcast_method_get_notice_list")) {
					success = syncNotices(context, jsonData);
				} else if (method
						.equals("db_service_broadcast_method_get_notice_delete")) {
					success = deleteNotice(context, jsonData);
				}
				sendResultBroadcast(context, intent, success);
			}
		}

	}

}

/*
 * Pulls common fields out of service replies: contact details under "data", the response code, the
 * message and the sync time. Only parse goes through the lazily created instance. The other
 * helpers are static and take either raw JSON text or an object that is already parsed.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.ContactModel;
import com.talnotra.xumnew.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	private static ResponseParser instance = null;

	public static ResponseParser getInstance() {
		if (instance == null) {
			instance = new ResponseParser();
		}
		return instance;
	}

	/**
	 * Reads the about reply: "data": {"phone": service tel, "name": web site, "email": QQ}.
	 * Returns null for malformed JSON.
	 */
	public ContactModel parse(String json) {
		try {
			JSONObject data = JsonUtil.optJSONObject(new JSONObject(json), "data");
			ContactModel model = new ContactModel();
			model.setPhone(JsonUtil.optString(data, "phone"));
			model.setName(JsonUtil.optString(data, "name"));
			model.setEmail(JsonUtil.optString(data, "email"));
			return model;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Takes an object that is already parsed, unlike parseMessage, which parses text itself.
	 */
	public static int getResponseCode(JSONObject jsonObject) {
		return JsonUtil.optInt(jsonObject, "responseCode");
	}

	/**
	 * Malformed text returns null rather than throwing.
	 */
	public static String parseMessage(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			return JsonUtil.optString(jsonObject, "message");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Malformed text returns 0 rather than throwing.
	 */
	public static long parseSyncTime(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			return JsonUtil.optLong(jsonObject, "syncTime");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static String getMessage(JSONObject jsonObject) {
		return JsonUtil.optString(jsonObject, "message");
	}
	
}

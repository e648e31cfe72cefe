package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

	public static int getResponseCode(JSONObject jsonObject) {
		return JsonUtil.optInt(jsonObject, "responseCode");
	}

	/**
	 * Returns null when the text is not a JSON object.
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
	 * Returns 0 for malformed JSON, so 0 can mean either an absent sync time or an unparsable
	 * body.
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

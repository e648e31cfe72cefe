/*
 * A single lazily created instance that reads an HTTP response body as UTF-8 text and parses it
 * into a JSONObject.
 */
package com.talnotra.xumnew.http;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonResponseParser {
	private static JsonResponseParser instance = null;

	public static JsonResponseParser getInstance() {
		if (instance == null) {
			instance = new JsonResponseParser();
		}
		return instance;
	}

	/**
	 * Returns the response body as a JSON object, or null when it is not one.
	 */
	public JSONObject parse(HttpResponse response) {
		try {
			// Any failure is caught and gives null. This covers a null response, a read error, and
			// a body that is a JSON array or plain text.
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

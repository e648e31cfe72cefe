/*
 * Both public readers share readData, which parses the reply again on each call and returns one
 * string from its data object.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.util.JsonUtil;

import org.json.JSONObject;

/**
 * Reads the version reply: "data": {"version": newer version name, "filename": APK file under
 * version/}. Both are empty (read as null) when the app is up to date.
 */
public class VersionParser {

	private static VersionParser instance = null;

	private VersionParser(){}
	public static VersionParser getInstance(){
		if(instance == null){
			instance = new VersionParser();
		}
		return instance;
	}

	private String readData(String json, String key){
		try {
			JSONObject data = JsonUtil.optJSONObject(new JSONObject(json),"data");
			// Gives null for a missing data object. Any parse failure, including null input, is
			// caught and also gives null.
			return data == null ? null : JsonUtil.optString(data, key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getDownloadPath(String json){
		return readData(json, "filename");
	}

	public String getVersionName(String json){
		return readData(json, "version");
	}

	/**
	 * parseFileName and parseVersion are aliases of getDownloadPath and getVersionName.
	 */
	public String parseFileName(String json){
		return getDownloadPath(json);
	}

	public String parseVersion(String json){
		return getVersionName(json);
	}
}

/*
 * A single lazily created parser that copies the data object of a user reply into a new UserModel,
 * one JsonUtil read per field.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterParser {

	private static RegisterParser instance = null;

	private RegisterParser(){}
	public static RegisterParser getInstance(){
		if(instance == null){
			instance = new RegisterParser();
		}
		return instance;
	}

	/**
	 * Reads the user object under "data" (login, register and user/info replies). Returns null
	 * for empty input, malformed JSON or a missing "data".
	 */
	public UserModel parse(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		try {
			// The top-level text must parse as an object. Only its data member is optional, and a
			// missing one gives null rather than an empty user.
			JSONObject obj = JsonUtil.optJSONObject(new JSONObject(json),"data");
			if(obj == null){
				return null;
			}
			UserModel user = new UserModel();
			// JSON keys do not always match setter names: realname feeds setRealName, and city
			// feeds setCity as a long.
			user.setUserId(JsonUtil.optLong(obj, "userId"));
			user.setAccount(JsonUtil.optString(obj, "account"));
			user.setPassword(JsonUtil.optString(obj, "password"));
			user.setNickname(JsonUtil.optString(obj, "nickname"));
			user.setPhone(JsonUtil.optString(obj, "phone"));
			user.setRealName(JsonUtil.optString(obj, "realname"));
			user.setAddress(JsonUtil.optString(obj, "address"));
			user.setEmail(JsonUtil.optString(obj, "email"));
			user.setHeaderUrl(JsonUtil.optString(obj, "headerUrl"));
			user.setUserLevel(JsonUtil.optInt(obj, "userLevel"));
			user.setScore(JsonUtil.optInt(obj, "score"));
			user.setCity(JsonUtil.optLong(obj, "city"));
			// An absent field takes JsonUtil's default for its type, so a partial object still
			// yields a user.
			return user;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

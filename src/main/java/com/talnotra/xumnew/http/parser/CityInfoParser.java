/*
 * Reads the "data" object of a city info reply into an IdNameModel, using "cityid" as the code and
 * "functionmodule" as the name.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.IdNameModel;
import com.talnotra.xumnew.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CityInfoParser {

	private static CityInfoParser instance = null;
	
	private CityInfoParser(){}
	public static CityInfoParser getInstance(){
		if(instance == null){
			instance = new CityInfoParser();
		}
		return instance;
	}
	
	/**
	 * Null or empty input and malformed JSON both give null. A reply without a "data" object gives
	 * a model whose fields stay at their defaults.
	 */
	public IdNameModel parseCityInfo(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		try {
			JSONObject jsonObject = JsonUtil.optJSONObject(new JSONObject(json),"data");
			IdNameModel cityModel = new IdNameModel();
			if(jsonObject != null ){
				cityModel.setCode(JsonUtil.optInt(jsonObject,"cityid"));
				cityModel.setName(JsonUtil.optString(jsonObject,"functionmodule"));
			}
			return cityModel;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}

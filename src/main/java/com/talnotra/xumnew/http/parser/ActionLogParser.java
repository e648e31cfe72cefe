/*
 * Turns a JSON reply whose "Data" array holds action log entries into AddressModel objects, using
 * the address fields to hold the log fields. One lazily created instance serves all callers
 * through getInstance.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.AddressModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLogParser {

	private static ActionLogParser instance = null;
	
	private ActionLogParser(){}
	public static ActionLogParser getInstance(){
		if(instance == null){
			instance = new ActionLogParser();
		}
		return instance;
	}
	
	/**
	 * Returns null for null or empty input. Otherwise it returns a list, which is empty when
	 * "Data" is missing or empty. If a JSONException stops the loop, the entries parsed before it
	 * are still returned.
	 */
	public List parseActionLogs(String json){
		if(json == null || json.length() == 0){
			return null;
		}
		List<AddressModel> addressModels = new ArrayList<AddressModel>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = JsonUtil.optJSONArray(jsonObject,"Data");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					AddressModel addressModel = new AddressModel();
					// username goes to province, actionname to city and opinion to district, with
					// a null value stored as "". cudate goes into street unchanged.
					addressModel.setProvince(JsonUtil.optString(obj, "username") == null ? "" : JsonUtil.optString(obj,"username"));
					addressModel.setCity(JsonUtil.optString(obj,"actionname") == null ? "" : JsonUtil.optString(obj, "actionname"));
					addressModel.setDistrict(JsonUtil.optString(obj,"opinion") == null ? "" : JsonUtil.optString(obj, "opinion"));
					addressModel.setStreet(JsonUtil.optString(obj,"cudate"));
					addressModels.add(addressModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addressModels;
	}
		
	
}

package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.CityModel2;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkingParser {

	private static ParkingParser instance = null;
	
	private ParkingParser(){}
	public static ParkingParser getInstance(){
		if(instance == null){
			instance = new ParkingParser();
		}
		return instance;
	}
	
	/**
	 * Returns null for null or empty input and otherwise a list, possibly empty.
	 */
	public List parseParkingList(String json){
		
		if(json == null || json.length() <= 0){
			return null;
		}
		// A leading character before the "{" is dropped before parsing. For example,
		// "?{\"ParkInformation\":[]}" parses as an empty list.
		if (json.charAt(0) != '{') json = json.substring(1, json.length());
		List<CityModel2> cityModel2s = new ArrayList<CityModel2>();
		try {
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"ParkInformation");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					CityModel2 cityModel2 = new CityModel2();
					// An Id of zero or less becomes -1, and Berth or RESBerths values of zero or
					// less become 0.
					cityModel2.setCode(JsonUtil.optInt(obj, "Id") <= 0 ? -1 : JsonUtil.optInt(obj, "Id"));
					// Location is expected as "name:pinyin". Fewer than two parts leaves the name
					// and pinyin unset, and any extra parts are ignored.
					String[] location = JsonUtil.optString(obj, "Location").split(":");
					if(location != null && location.length > 1){
						String locationName = location[0];
						String pinyin = location[1];
						cityModel2.setName(locationName);
						cityModel2.setPinyin(pinyin);
					}
					cityModel2.setParentName(JsonUtil.optString(obj, "Name") == null ? "" : JsonUtil.optString(obj, "Name"));
					cityModel2.setLevel(JsonUtil.optInt(obj, "Berth") <= 0 ? 0 : JsonUtil.optInt(obj, "Berth"));
					cityModel2.setSortOrder(JsonUtil.optInt(obj, "RESBerths") <= 0 ? 0 : JsonUtil.optInt(obj, "RESBerths"));
					cityModel2.setRemark(JsonUtil.optString(obj, "Remark") == null ? "" : JsonUtil.optString(obj, "Remark"));
					cityModel2s.add(cityModel2);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return cityModel2s;
	}
}

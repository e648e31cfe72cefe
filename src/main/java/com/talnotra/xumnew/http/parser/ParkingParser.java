/*
 * Parses car park records from the "ParkInformation" array into ParkModel objects. It splits each
 * location string into longitude and latitude and clamps ids and berth counts.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.ParkModel;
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
	 * Returns null for null or empty input. Otherwise it returns a list, which is empty when the
	 * array is missing and keeps the parks read before a JSONException.
	 */
	public List parseParkingList(String json){
		
		if(json == null || json.length() <= 0){
			return null;
		}
		// A leading character before the "{" is dropped before parsing. For example,
		// "?{\"ParkInformation\":[]}" parses as an empty list.
		if (json.charAt(0) != '{') json = json.substring(1, json.length());
		List<ParkModel> parks = new ArrayList<ParkModel>();
		try {
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"ParkInformation");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					ParkModel park = new ParkModel();
					// An id of zero or less is stored as -1; for example, 0 becomes -1 and 7 stays
					// 7.
					park.setId(JsonUtil.optInt(obj, "Id") <= 0 ? -1 : JsonUtil.optInt(obj, "Id"));
					// Location is expected as "longitude:latitude". Fewer than two parts leaves the
					// coordinates unset, and any extra parts are ignored.
					String[] location = JsonUtil.optString(obj, "Location").split(":");
					if(location != null && location.length > 1){
						String longitude = location[0];
						String latitude = location[1];
						park.setLongitude(longitude);
						park.setLatitude(latitude);
					}
					// A null name or remark is stored as "".
					park.setName(JsonUtil.optString(obj, "Name") == null ? "" : JsonUtil.optString(obj, "Name"));
					// Counts of zero or less are stored as 0, so a reported -3 free berths becomes
					// 0.
					park.setBerths(JsonUtil.optInt(obj, "Berth") <= 0 ? 0 : JsonUtil.optInt(obj, "Berth"));
					park.setFreeBerths(JsonUtil.optInt(obj, "RESBerths") <= 0 ? 0 : JsonUtil.optInt(obj, "RESBerths"));
					park.setRemark(JsonUtil.optString(obj, "Remark") == null ? "" : JsonUtil.optString(obj, "Remark"));
					parks.add(park);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return parks;
	}
}

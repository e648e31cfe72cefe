/*
 * Converts each element of the "data" array of a city list reply into a CityModel. It copies ids,
 * name, grade, area and zip codes, a parent city id and two URLs.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListParser {

	private static CityListParser instance = null;
	
	private CityListParser(){}
	public static CityListParser getInstance(){
		if(instance == null){
			instance = new CityListParser();
		}
		return instance;
	}
	
	/**
	 * Returns null only for null or empty input. Any exception, including an element that is not
	 * an object, ends the loop, and the cities read so far are returned.
	 */
	public List parseCityList(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		List<CityModel> cityModels = new ArrayList<CityModel>();
		try {
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"data");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					CityModel cityModel = new CityModel();
					// The two ids are read as long and every other field as a string.
					cityModel.setCityId(JsonUtil.optLong(obj,"cityid"));
					cityModel.setCityName(JsonUtil.optString(obj,"cityname"));
					cityModel.setGrade(JsonUtil.optString(obj,"grade"));
					cityModel.setAreaCode(JsonUtil.optString(obj,"areacode"));
					cityModel.setZipCode(JsonUtil.optString(obj,"zipcode"));
					cityModel.setBelongCityId(JsonUtil.optLong(obj,"belongcityCityid"));
					cityModel.setUrl(JsonUtil.optString(obj,"url"));
					cityModel.setParkingUrl(JsonUtil.optString(obj,"parking_url"));
					cityModels.add(cityModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityModels;
	}
}

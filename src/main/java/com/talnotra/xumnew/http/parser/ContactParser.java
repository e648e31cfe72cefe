/*
 * Builds hotline entries from the "data" array of a contact reply. Each entry is tagged with the
 * city id the caller passes in, not a value read from the reply.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.HotLineModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactParser {

	private static ContactParser instance = null;
	
	private ContactParser(){}
	public static ContactParser getInstance(){
		if(instance == null){
			instance = new ContactParser();
		}
		return instance;
	}
	
	/**
	 * Null or empty input gives null. Otherwise it returns a list, which is empty when "data" is
	 * missing and keeps the entries read before any exception ended the loop.
	 */
	public List parseContacts(String json,long cityId){
		if(json == null || json.length() <= 0){
			return null;
		}
		List<HotLineModel> hotLineModels = new ArrayList<HotLineModel>();
		try {
			
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"data");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					HotLineModel hotLineModel = new HotLineModel();
					// A null name or phone value is stored as "", so both fields are non-null.
					hotLineModel.setDepartment(JsonUtil.optString(obj,"Name") == null ? "" : JsonUtil.optString(obj,"Name"));
					hotLineModel.setPhoneNumber(JsonUtil.optString(obj,"Phone") == null ? "" : JsonUtil.optString(obj,"Phone"));
					// A city id outside the int range wraps when cast.
					hotLineModel.setCityId((int)cityId);
					hotLineModels.add(hotLineModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotLineModels;
	}
}

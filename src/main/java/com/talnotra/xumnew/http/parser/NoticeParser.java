/*
 * Reads notices from JSON replies in three shapes: one notice under "data", an array of notices
 * under "data", or a bare integer id under "data". parseNotice and parseNoticeList fill the same
 * nine NoticeModel fields from the same keys, so a change to the notice layout must be made in
 * both.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeParser {

	private static NoticeParser instance = null;
	
	private NoticeParser(){}
	public static NoticeParser getInstance(){
		if(instance == null){
			instance = new NoticeParser();
		}
		return instance;
	}
	
	/**
	 * Null or empty input and malformed JSON both return null, because the model is created only
	 * after the outer object parses.
	 */
	public NoticeModel parseNotice(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		NoticeModel noticeModel = null;
		try {
			JSONObject jsonObject = JsonUtil.optJSONObject(new JSONObject(json),"data");
			noticeModel = new NoticeModel();
			noticeModel.setNoticeId(JsonUtil.optLong(jsonObject, "id"));
			noticeModel.setMctime(JsonUtil.optLong(jsonObject, "mctime"));
			noticeModel.setContent(JsonUtil.optString(jsonObject, "noticecontent"));
			noticeModel.setTitle(JsonUtil.optString(jsonObject, "title"));
			noticeModel.setType(JsonUtil.optInt(jsonObject, "type"));
			noticeModel.setUrl(JsonUtil.optString(jsonObject, "url"));
			noticeModel.setUserId(JsonUtil.optInt(jsonObject, "userid"));
			noticeModel.setProjectId(JsonUtil.optInt(jsonObject, "projectid"));
			noticeModel.setFlowId(JsonUtil.optInt(jsonObject, "flowid"));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return noticeModel;
	}
	
	/**
	 * Returns null for null or empty input. Otherwise it returns a list, which is empty without a
	 * "data" array and keeps the notices read before any JSONException.
	 */
	public List parseNoticeList(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		List<NoticeModel> noticeModels = new ArrayList<NoticeModel>();
		try {
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"data");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					NoticeModel noticeModel = new NoticeModel();
					noticeModel.setNoticeId(JsonUtil.optLong(obj, "id"));
					noticeModel.setMctime(JsonUtil.optLong(obj, "mctime"));
					noticeModel.setContent(JsonUtil.optString(obj, "noticecontent"));
					noticeModel.setTitle(JsonUtil.optString(obj, "title"));
					noticeModel.setType(JsonUtil.optInt(obj, "type"));
					noticeModel.setUrl(JsonUtil.optString(obj, "url"));
					noticeModel.setUserId(JsonUtil.optInt(obj, "userid"));
					noticeModel.setProjectId(JsonUtil.optInt(obj, "projectid"));
					noticeModel.setFlowId(JsonUtil.optInt(obj, "flowid"));
					noticeModels.add(noticeModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return noticeModels;
	}
	
	/**
	 * Gives -1 for null or empty input and 0 for malformed JSON, so a caller can tell the two
	 * cases apart. Otherwise it returns whatever optInt yields for "data".
	 */
	public int parseNoticeId(String json){
		if(json == null || json.length() <= 0){
			return -1;
		}
		try {
			return JsonUtil.optInt(new JSONObject(json),"data");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		} 
	}
}

/*
 * Parses the "data" array of a news reply into NewsModel items. HTML content becomes plain text
 * through Android's Html.fromHtml, and each item is stamped with the news type the caller gives.
 */
package com.talnotra.xumnew.http.parser;

import android.text.Html;

import com.talnotra.xumnew.db.model.NewsModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser {

	private static NewsParser instance = null;
	
	private NewsParser(){}
	public static NewsParser getInstance(){
		if(instance == null){
			instance = new NewsParser();
		}
		return instance;
	}
	
	/**
	 * type is never read from the reply: every item gets the value passed here. Null or empty
	 * input returns null, and a JSONException returns the items built before it.
	 */
	public List parseNews(String json,int type){
		if(json == null || json.length() <= 0){
			return null;
		}
		List<NewsModel> newsList = new ArrayList<NewsModel>();
		try {
			JSONArray jsonArray = JsonUtil.optJSONArray(new JSONObject(json),"data");
			if(jsonArray != null && jsonArray.length() > 0){
				for(int i = 0;i < jsonArray.length();i++){
					JSONObject obj = jsonArray.getJSONObject(i);
					NewsModel newsModel = new NewsModel();
					// Content stays "" when the field is null.
					String content = "";
					// Content is stripped from HTML to plain text.
					if(JsonUtil.optString(obj,"Content") != null && Html.fromHtml(JsonUtil.optString(obj, "Content")) != null){
						content = Html.fromHtml(JsonUtil.optString(obj, "Content")).toString();
					}
					newsModel.setContent(content);
					newsModel.setTime(JsonUtil.optString(obj,"PhoneTime"));
					//标题
					newsModel.setTitle(JsonUtil.optString(obj,"Title"));
					//图片
					newsModel.setPicUrl(JsonUtil.optString(obj,"Image"));
					//新闻种类
					newsModel.setType(type);
					newsList.add(newsModel);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return newsList;
	}
}

/*
 * Turns a getRecord reply string into a ProjectRecords. parseRecords finds the data object, and
 * parseProjects maps each array element to a ProjectModel through JsonUtil's optional readers.
 */
package com.talnotra.xumnew.http.parser;

import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectApi {

	private static ProjectApi instance = null;

	private ProjectApi(){}
	public static ProjectApi getInstance(){
		if(instance == null){
			instance = new ProjectApi();
		}
		return instance;
	}

	/**
	 * Reads "data": {"projects": [...], "deletedProjects": [...]}. Returns null for empty input or
	 * malformed JSON.
	 */
	public ProjectRecords parseRecords(String json){
		if(json == null || json.length() <= 0){
			return null;
		}
		try {
			// A missing data object is not an error: the returned ProjectRecords then has both
			// lists null.
			JSONObject data = JsonUtil.optJSONObject(new JSONObject(json),"data");
			ProjectRecords records = new ProjectRecords();
			if(data != null){
				// If optJSONArray gives null, parseProjects still returns an empty list, because
				// its loop condition checks array first.
				records.projects = parseProjects(JsonUtil.optJSONArray(data, "projects"));
				records.deletedProjects = parseProjects(JsonUtil.optJSONArray(data, "deletedProjects"));
			}
			return records;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The raw List return holds ProjectModel objects. An element that is not an object makes
	 * getJSONObject throw, and parseRecords then returns null for the whole reply.
	 */
	private List parseProjects(JSONArray array) throws JSONException {
		List<ProjectModel> projects = new ArrayList<ProjectModel>();
		for(int i = 0;array != null && i < array.length();i++){
			JSONObject obj = array.getJSONObject(i);
			// Arguments follow the ProjectModel constructor's parameter order, so this key order
			// must change with that constructor.
			projects.add(new ProjectModel(JsonUtil.optLong(obj, "id"),
					JsonUtil.optInt(obj, "projectCode"),
					JsonUtil.optLong(obj, "cityid"),
					JsonUtil.optLong(obj, "userid"),
					JsonUtil.optString(obj, "addressinfo"),
					JsonUtil.optString(obj, "remarksinfo"),
					JsonUtil.optString(obj, "longitude"),
					JsonUtil.optString(obj, "latitude"),
					JsonUtil.optString(obj, "uploadTime"),
					JsonUtil.optInt(obj, "flowid"),
					JsonUtil.optInt(obj, "type"),
					JsonUtil.optString(obj, "imageUrl"),
					JsonUtil.optString(obj, "updatetime")));
		}
		return projects;
	}
}

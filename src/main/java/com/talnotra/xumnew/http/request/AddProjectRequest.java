/*
 * Sends a new project to the "addProject" endpoint. It builds a form-style body from a
 * ProjectModel and hands it to HttpIntentService in an Intent. The extras carry the URL from
 * buildServiceUrl, the method "POSTEX", the body, a JSON response type and the caller's callback
 * id.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;

public class AddProjectRequest extends ServiceRequest {
	private static AddProjectRequest instance = null;
	private Context context = null;
	
	public AddProjectRequest(Context context){
		super(context);
		this.context = context;
	}
	/**
	 * Created on the first call with a non-null context. Later calls return that instance and
	 * ignore the context they pass.
	 */
	public static AddProjectRequest getInstance(Context context){
		if(instance == null && context != null){
			instance = new AddProjectRequest(context);
		}
		return instance;
	}
	/**
	 * Each optional field is written with a leading "&", so the body starts with "&" whenever any
	 * optional field is set, e.g. "&cityid=3&type=1". Times of zero or less, empty strings and
	 * coordinates equal to "0.0" are left out. The address and remarks are URL-encoded.
	 */
	private String buildParams(ProjectModel projectModel){
		StringBuffer sb = new StringBuffer();
		//城市id
		if(projectModel.getCityId() > 0){
			sb.append("&");
			sb.append("cityid");
			sb.append("=");
			sb.append(String.valueOf(projectModel.getCityId()));
		}
		//用户id
		if(projectModel.getUserId() > 0){
			sb.append("&");
			sb.append("userid");
			sb.append("=");
			sb.append(String.valueOf(projectModel.getUserId()));
		}
		//具体地址
		if(projectModel.getAddressInfo() != null && projectModel.getAddressInfo().length() > 0){
			sb.append("&");
			sb.append("addressinfo");
			sb.append("=");
			// Encoding keeps characters such as & and = in the address from splitting the body
			// into extra fields.
			sb.append(Uri.encode(projectModel.getAddressInfo()));
		}
		//备注
		if(projectModel.getRemarksInfo() != null && projectModel.getRemarksInfo().length() > 0){
			sb.append("&");
			sb.append("remarksinfo");
			sb.append("=");
			sb.append(Uri.encode(projectModel.getRemarksInfo()));
		}
		//经度
		if(projectModel.getLongitude() != null && !projectModel.getLongitude().equals("0.0")){
			sb.append("&");
			sb.append("longitude");
			sb.append("=");
			sb.append(projectModel.getLongitude());
		}
		//纬度
		if(projectModel.getLatitude() != null && !projectModel.getLatitude().equals("0.0")){
			sb.append("&");
			sb.append("latitude");
			sb.append("=");
			sb.append(projectModel.getLatitude());
		}
		//种类
		sb.append("&");
		sb.append("type");
		sb.append("=");
		sb.append(String.valueOf(projectModel.getProjectType()));
		//照片
		if(projectModel.getImageUrl() != null && projectModel.getImageUrl().length() > 0){
			sb.append("&");
			sb.append("file://");
			sb.append("imgs");
			sb.append("=");
			sb.append(projectModel.getImageUrl());
		}
		return sb.toString();
	}
	
	@Override
    protected String getRelativePath() {
        return "addProject";
    }
	
	/**
	 * A null model sends nothing. An empty segment list is passed to buildServiceUrl. buildParams
	 * never returns null, so the request is always started for a non-null model.
	 */
	public void addProject(ProjectModel projectModel,int callback){
		if(projectModel == null){
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		String putExtra = buildParams(projectModel);
		if(putExtra != null){
			Intent intent = new Intent(context, HttpIntentService.class);
			intent.putExtra("http_broadcast_original_callback", callback);
			intent.putExtra("http_url", buildServiceUrl(urls));
			intent.putExtra("http_method", "POSTEX");
			intent.putExtra("http_put_extra", putExtra);
			intent.putExtra("http_response_type", "http_response_type_json");
			context.startService(intent);
		}
	}
}

/*
 * Registers a push channel id and a user id with the "user/baidupush" endpoint by posting
 * "channelid=…&userid=…" through HttpIntentService.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;

public class BaiduPushRequest extends ServiceRequest {

	private static BaiduPushRequest instance = null;
	private Context context = null;
	
	private BaiduPushRequest(Context context){
		super(context);
		this.context = context;
	}
	/**
	 * Built only once, and only from a non-null context. Calls made with a null context before
	 * that return null.
	 */
	public static BaiduPushRequest getInstance(Context context){
		if(null != context && instance == null){
			instance = new BaiduPushRequest(context);
		}
		return instance;
	}
	/**
	 * Values are appended without URL encoding; for example, ("c1","42") gives
	 * "channelid=c1&userid=42".
	 */
	private String buildParams(String channelId,String userId){
		StringBuffer sb = new StringBuffer();
		sb.append("channelid");
		sb.append("=");
		sb.append(channelId);
		sb.append("&");
		sb.append("userid");
		sb.append("=");
		sb.append(userId);
		return sb.toString();
	}
	
	@Override
    protected String getRelativePath() {
        return "user/baidupush";
    }
	
	/**
	 * If either id is null, nothing is sent. Otherwise the body is never null, so the Intent is
	 * always started with "POSTEX", a JSON response type and the caller's callback id.
	 */
	public void bindBaiduPush(String channelId,String userId,int callback){
		if(channelId == null || userId == null){
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		String putExtra = buildParams(channelId, userId);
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

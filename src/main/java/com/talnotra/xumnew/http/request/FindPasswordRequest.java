/*
 * Asks the "user/findpwd" endpoint to start password recovery with a GET through
 * HttpIntentService, passing the user name in the URL segment list.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class FindPasswordRequest extends ServiceRequest{

	private static FindPasswordRequest instance = null;
	private Context context = null;
	
	private FindPasswordRequest(Context context){
		super(context);
		this.context = context;
	}
	/**
	 * Lazily created from the first non-null context; until then it returns null.
	 */
	public static FindPasswordRequest getInstance(Context context){
		if(null != context && instance == null){
			instance = new FindPasswordRequest(context);
		}
		return instance;
	}
	
	@Override
    protected String getRelativePath() {
        return "user/findpwd";
    }
	
	public void requestFindPassword(String userName,int callback){
		List<String> urls = new ArrayList<String>();
		// The fixed segment "2568" always comes first. A null or empty user name leaves it as the
		// only segment.
		urls.add("2568");
		if(userName != null && userName.length() > 0){
			urls.add(userName);
		}
		Intent intent = new Intent(context, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", callback);
		intent.putExtra("http_url", buildServiceUrl(urls));
		intent.putExtra("http_method", "GET");
		intent.putExtra("http_response_type", "http_response_type_json");
		context.startService(intent);
	}
}

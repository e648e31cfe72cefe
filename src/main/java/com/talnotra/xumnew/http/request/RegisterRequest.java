/*
 * Registers an account by posting user name, password and code to "account/register" through
 * HttpIntentService with the plain "POST" method.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;

public class RegisterRequest extends ServiceRequest {

	private static RegisterRequest instance = null;
	private Context context = null;
	
	public RegisterRequest(Context context){
		super(context);
		this.context = context;
	}
	/**
	 * Created on the first call with a non-null context; contexts passed later are ignored.
	 */
	public static RegisterRequest getInstance(Context context){
		if(instance == null && context != null){
			instance = new RegisterRequest(context);
		}
		return instance;
	}
	/**
	 * Values are not URL-encoded; for example, ("ann","pw","42") gives
	 * "userName=ann&password=pw&code=42".
	 */
	private String buildParams(String userName,String password,String code){
		StringBuffer sb = new StringBuffer();
		if(userName != null){
			sb.append("userName");
			sb.append("=");
			sb.append(userName);
		}
		if(password != null){
			sb.append("&");
			sb.append("password");
			sb.append("=");
			sb.append(password);
		}
		if(password != null){
			sb.append("&");
			sb.append("code");
			sb.append("=");
			sb.append(code);
		}
		return sb.toString();
	}
	
	@Override
    protected String getRelativePath() {
        return "account/register";
    }
	
	/**
	 * Any null argument sends nothing, so buildParams always receives all three values. The Intent
	 * is built from the inherited context, not this class's own field, although the constructor
	 * sets both to the same object.
	 */
	public void register(String userName,String password,String code, int callback){
		if(userName == null || password == null || code == null){
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		String putExtra = buildParams(userName, password, code);
		if(putExtra != null){
			Intent intent = new Intent(super.context, HttpIntentService.class);
			intent.putExtra("http_broadcast_original_callback", callback);
			intent.putExtra("http_url", buildServiceUrl(urls));
			intent.putExtra("http_method", "POST");
			intent.putExtra("http_put_extra", putExtra);
			intent.putExtra("http_response_type", "http_response_type_json");
			super.context.startService(intent);
		}
	}
}

/*
 * Updates the user's profile at "user/info" by posting only the fields set on a UserModel through
 * HttpIntentService with "POSTEX".
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;

public class UserInfoRequest extends ServiceRequest{

	private static UserInfoRequest instance = null;
	
	private UserInfoRequest(Context context){
		super(context);
		this.context = context;
	}
	/**
	 * Lazily created from the first non-null context. The constructor stores that context in the
	 * inherited field, which updateUserInfo uses to start the service.
	 */
	public static UserInfoRequest getInstance(Context context){
		if(instance == null && context != null){
			instance = new UserInfoRequest(context);
		}
		return instance;
	}
	/**
	 * Each field written starts with "&", so a body that is not empty always begins with "&", as
	 * in "&phone=123&cityid=5". Empty strings and a city of zero or less are skipped, so a model
	 * with nothing set gives an empty body.
	 */
	private String buildParams(UserModel userModel){
		StringBuffer sb = new StringBuffer();
		//昵称
		if(userModel.getNickname() != null && userModel.getNickname().length() > 0){
			sb.append("&");
			sb.append("nickname");
			sb.append("=");
			// Nickname, real name, address and email are URL-encoded, while the phone number is
			// appended as it is.
			sb.append(Uri.encode(userModel.getNickname()));
		}
		//电话
		if(userModel.getPhone() != null && userModel.getPhone().length() > 0){
			sb.append("&");
			sb.append("phone");
			sb.append("=");
			sb.append(userModel.getPhone());
		}
		//真实姓名
		if(userModel.getRealName() != null && userModel.getRealName().length() > 0){
			sb.append("&");
			sb.append("realname");
			sb.append("=");
			sb.append(Uri.encode(userModel.getRealName()));
		}
		//地址
		if(userModel.getAddress() != null && userModel.getAddress().length() > 0){
			sb.append("&");
			sb.append("address");
			sb.append("=");
			sb.append(Uri.encode(userModel.getAddress()));
		}
		//邮箱地址
		if(userModel.getEmail() != null && userModel.getEmail().length() > 0){
			sb.append("&");
			sb.append("email");
			sb.append("=");
			sb.append(Uri.encode(userModel.getEmail()));
		}
		//城市id
		if(userModel.getCity() > 0){
			sb.append("&");
			sb.append("cityid");
			sb.append("=");
			sb.append(String.valueOf(userModel.getCity()));
		}
		//照片
		if(userModel.getToken() != null && userModel.getToken().length() > 0){
			sb.append("&");
			sb.append("file://");
			sb.append("imgs");
			sb.append("=");
			sb.append(userModel.getToken());
		}
		return sb.toString();
	}
	
	@Override
    protected String getRelativePath() {
        return "user/info";
    }
	
	/**
	 * A null model sends nothing. An empty body is still sent, because buildParams never returns
	 * null.
	 */
	public void updateUserInfo(UserModel userModel,int callback){
		if(userModel == null){
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		String putExtra = buildParams(userModel);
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

/*
 * Requests the user's project records for a time range from "getRecord", adding the stored sync
 * time for the "project" table when one exists. The Intent also names the database method
 * "db_service_broadcast_method_get_project_record_list" for the HTTP service.
 */
package com.talnotra.xumnew.http.request;

import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.db.dao.TimeStampDao;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.model.TimeStampModel;
import com.talnotra.xumnew.http.HttpIntentService;
import com.talnotra.xumnew.http.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class RecordListRequest extends ServiceRequest{

	private static RecordListRequest instance = null;
	/**
	 * Reads stored sync timestamps and is created with the same context as the request.
	 */
	private TimeStampDao recordDao = null;
	private Context context = null;
	
	private RecordListRequest(Context context){
		super(context);
		this.context = context;
		recordDao = new TimeStampDaoImpl(this.context);
	}
	public static RecordListRequest getInstance(Context context){
		if(null != context && instance == null){
			instance = new RecordListRequest(context);
		}
		return instance;
	}
	
	@Override
    protected String getRelativePath() {
        return "getRecord";
    }
	
	/**
	 * Segments go in the order syncTime, endTime, beginTime, and syncTime is left out when none is
	 * stored or it is 0. For example, sync 500, begin 100 and end 200 give ["500","200","100"].
	 */
	public void requestRecordList(long beginTime,long endTime,int callback){
		// appConfig is inherited from ServiceRequest and supplies the current user id.
		TimeStampModel timeStampModel = recordDao.findByIdAndTable(appConfig.getUserId(), "project");
		long syncTime = 0;
		if(timeStampModel != null){
			syncTime = timeStampModel.getSyncTime();
		}
		List<String> urls = new ArrayList<String>();
		if(syncTime > 0){
			urls.add(String.valueOf(syncTime));
		}
		urls.add(String.valueOf(endTime));
		urls.add(String.valueOf(beginTime));
		Intent intent = new Intent(context, HttpIntentService.class);
		intent.putExtra("http_broadcast_original_callback", callback);
		intent.putExtra("http_url", buildServiceUrl(urls));
		intent.putExtra("http_broadcast_database_method", "db_service_broadcast_method_get_project_record_list");
		intent.putExtra("http_method", "GETEX");
		intent.putExtra("http_response_type", "http_response_type_json");
		context.startService(intent);
	}
}

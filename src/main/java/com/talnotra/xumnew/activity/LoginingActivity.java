/*
 * Shows a loading notice while it requests the city list and then the functions of the session's
 * city, and closes itself when the function reply arrives. All results come back as broadcasts to
 * handleIntent. Message 10 triggers the city-function request, message 2 updates the notice, and
 * message 22 stores the city name and finishes the screen. DbService stays bound from onStart to
 * onStop.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.IdNameModel;
import com.talnotra.xumnew.db.service.DbService;
import com.talnotra.xumnew.http.parser.CityInfoParser;
import com.talnotra.xumnew.http.request.CityFunctionRequest;
import com.talnotra.xumnew.http.request.CityListRequest;
import com.talnotra.xumnew.http.request.RecordListRequest;

public class LoginingActivity extends BaseNoTitleActivity {
	public TextView noticeText;
	RecordListRequest projectRequest = null;
	DbService dbService;
	Boolean isConnected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Broadcast results drive every step after loadProject, so this flag is raised before
		// super.onCreate runs the base setup.
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logining);
		noticeText = (TextView) findViewById(R.id.logining_textView_notice);
		loadProject();
	}

	private void loadProject() {
		projectRequest = RecordListRequest.getInstance(context);
		noticeText.setText(R.string.project_loading);
		CityListRequest.getInstance(context).fetchCityList(2);
	}

	private void requestCityFunctions() {
		// Takes the city id already held in the session. No id is passed in or checked here.
		long cityId = session.getCityId();
		CityFunctionRequest.getInstance(context).fetchCityFunctions(cityId);
	}

	private ServiceConnection serviceConnection = new LoginingServiceConnection(this);
	

	private void bindDbService() {
		Intent intent = new Intent(this, DbService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindDbService();
	}

	@Override
	protected void onStop() {
		// Releases the binding made in onStart, so each visible period holds exactly one binding.
		unbindService(serviceConnection);
		super.onStop();
	}

	private void showLoadingNotice() {
		// Hands the notice update to the base class handler as a LoginingRunnable instead of
		// changing the view directly inside the broadcast callback.
		handler.post(new LoginingRunnable(this));
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int message = intent.getIntExtra(
					"http_broadcast_message", -1);
			switch (message) {
			case 2:
				showLoadingNotice();
				break;
			case 22:
				String responseString = intent
				.getStringExtra("http_broadcast_success_response");
				IdNameModel cityInfo = CityInfoParser.getInstance().parseCityInfo(responseString);
				// The city functions are stored only when parsing succeeds. The screen finishes
				// either way.
				if(cityInfo!=null){
					String cityName = cityInfo.getName();
					session.saveCityFunction(cityName);
				}
				finish();
				break;
			case 10:
				requestCityFunctions();
				break;
			default:
				break;
			}
		}
	}
}

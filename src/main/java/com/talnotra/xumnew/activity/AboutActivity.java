/*
 * Shows contact and version details on an about screen, filled in from a network reply that
 * arrives as a broadcast. onCreate turns on the receiver flag before the base onCreate, so
 * BaseActivity creates its receiver. It then sets the layout, builds the title bar and calls
 * initTitleLayout, which binds the views, writes the app version and sends request 12. The reply
 * later reaches handleIntent, which matches code 12, parses the body with ResponseParser into a
 * ContactModel and passes it to showAboutInfo.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ContactModel;
import com.talnotra.xumnew.http.parser.ResponseParser;
import com.talnotra.xumnew.http.request.AboutRequest;
import com.talnotra.xumnew.util.ApkInstallIntentFactory;
import com.talnotra.xumnew.util.ToastUtils;

public class AboutActivity extends BaseActivity {
	private AboutRequest requestSender = null;
	private ResponseParser responseParser = null;
	
	
	private TextView serviceTelView;
	private TextView aboutUrlView;
	private TextView aboutQqView;
	private TextView versionView;
	
	/**
	 * Fills the three text views from the parsed model and makes the phone view clickable. The
	 * dial listener gets the trimmed phone string, so any surrounding spaces shown in the view are
	 * not passed on.
	 */
	private void showAboutInfo(ContactModel model) {
		
		serviceTelView.setText(model.getPhone().toString());
		aboutUrlView.setText(model.getName().toString());
		aboutQqView.setText(model.getEmail().toString());
		
		final String telNumber = model.getPhone().trim();
		
		serviceTelView.setOnClickListener(new AboutCallListener(AboutActivity.this,telNumber));
	}
	
	private void initTitleLayout() {
		requestSender = AboutRequest.getInstance(context);
		responseParser = ResponseParser.getInstance();
		
		serviceTelView = (TextView)findViewById(R.id.service_tel_texview);
		aboutUrlView = (TextView)findViewById(R.id.about_url);
		aboutQqView = (TextView)findViewById(R.id.about_qq);
		versionView = (TextView)findViewById(R.id.about_activity_version_text);
		
		// Code 12 must match the case in handleIntent. The reply is only seen while the activity
		// is resumed, because the receiver is registered in onResume and unregistered in onPause.
		requestSender.fetch(12);
		versionView.setText("V"+ApkInstallIntentFactory.getVersionName(context));
		
	}
	 
	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_about_title;
	}
	
	@Override
	protected void initViews() {
	}
	
	@Override
	protected void handleIntent(Intent intent) {
		// Only successful replies with code 12 are handled. A failed reply or any other code is
		// ignored without a message, and an empty or missing body shows the no-data toast.
		if (intent != null) {
			int action = intent.getIntExtra("http_broadcast_message", -1);
			
			boolean resultFlag = intent.getBooleanExtra("http_broadcast_result", false);
			
			switch (action) {
				case 12:
					if (resultFlag){
						String response = intent.getStringExtra("http_broadcast_success_response");
						
						if (response != null && response.length() > 0) {
							ContactModel model = responseParser.parse(response);
							showAboutInfo(model);
						} else {
							ToastUtils.showToast(context, Toast.LENGTH_SHORT, this.getString(R.string.no_data));
						}
					}
					break;
			}
		}
	}
	
	
	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}
	
	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}
	
	@Override
	protected int getTitleTextId() {
		return R.string.about;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This must be set before super.onCreate, because BaseActivity.onCreate reads it to decide
		// whether to create the receiver.
		this.receiverEnabled = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initTitle();
		initTitleLayout();
		
	}
}

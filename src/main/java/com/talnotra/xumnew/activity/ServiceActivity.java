/*
 * Shows the convenience-services menu and opens a screen for each tapped entry. initContentLayout
 * hides entries that the session's city function list does not grant, and onResume hides the
 * parking entry whenever no parking URL is stored. One shared onClick, installed on all seven
 * entries, shows a loading message and then picks the target activity by view id; three entries
 * open the same map activity with different isManagement values.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
	private View newsLayout = null;
	private View phoneLayout = null;
	private View noticeLayout = null;
	private View positionLayout = null;
	private View tripLayout = null;
	private View parkLayout = null;
	private View marketLayout = null;
	@Override
	protected void initViews() {

	}

	private void initContentLayout() {
		newsLayout = findViewById(R.id.service_news_layout);
		phoneLayout = findViewById(R.id.service_phone_layout);
		noticeLayout = findViewById(R.id.service_notice_layout);
		positionLayout = findViewById(R.id.service_position_layout);
		tripLayout = findViewById(R.id.service_trip_layout);
		parkLayout = findViewById(R.id.service_park_layout);
		marketLayout = findViewById(R.id.service_market_layout);
		// Comma-separated ids of the channels the user may see
		String cityFunction = session.getCityFunction();
		// A null or empty list hides nothing. Matching is exact per comma-separated token, so
		// "3,5,8" keeps news, phone and park and hides notice, position and trip, while in "3, 4"
		// the token " 4" does not match "4". The market entry has no id check and always stays
		// visible.
		if(cityFunction!=null && cityFunction.length()>0){
			String[] userAuth = cityFunction.split(",");
		    List channelIds = Arrays.asList(userAuth);
		    if(!channelIds.contains("3")){
		    	newsLayout.setVisibility(View.GONE);
		    }
		    if(!channelIds.contains("4")){
		    	noticeLayout.setVisibility(View.GONE);
		    }
		    if(!channelIds.contains("5")){
		    	phoneLayout.setVisibility(View.GONE);
		    }
		    if(!channelIds.contains("6")){
		    	positionLayout.setVisibility(View.GONE);
		    }
		    if(!channelIds.contains("7")){
		    	tripLayout.setVisibility(View.GONE);
		    }
		    if(!channelIds.contains("8")){
		    	parkLayout.setVisibility(View.GONE);
		    }
		   
		}
		// Listeners are attached even to hidden entries; a GONE view receives no touches, so they
		// only fire for visible ones.
		newsLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		tripLayout.setOnClickListener(this);
		parkLayout.setOnClickListener(this);
		marketLayout.setOnClickListener(this);
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_service_title;
	}

	/**
	 * Left empty, so unlike the other screens no return button is set up.
	 */
	@Override
	protected void setupLeftButton() {
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.people_convenience;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		initTitle();
		initContentLayout();
	}

	@Override
	public void onClick(View v) {
		// The loading message is shown for every click, before the id is checked, including ids
		// that match no case.
		showMessage(R.string.loading);
		switch (v.getId()) {
		case R.id.service_news_layout:
			startActivity(new Intent(ServiceActivity.this,NewsListActivity.class));
			break;
		case R.id.service_phone_layout:
			startActivity(new Intent(ServiceActivity.this,HotLineActivity.class));
			break;
		case R.id.service_notice_layout:
			startActivity(new Intent(ServiceActivity.this,NoticeActivity.class));
			break;
		case R.id.service_position_layout:
			Intent intent = new Intent(ServiceActivity.this,XumMapActivity.class);
			intent.putExtra("isManagement", 1);
			startActivity(intent);			
			break;
		case R.id.service_trip_layout:
			Intent tripIntent = new Intent(ServiceActivity.this,XumMapActivity.class);
			tripIntent.putExtra("isManagement", 0);
			startActivity(tripIntent);
			break;
		case R.id.service_park_layout:
			// The parking map opens only when a parking URL is stored; otherwise part_tip is
			// shown.
			String parkingUrl = session.getParkingNetUrl();
			if(parkingUrl!=null && parkingUrl.length()>0){
			   startActivity(new Intent(ServiceActivity.this,ServiceparkMapActivity.class));			
			}else{
				ToastUtils.showToast(ServiceActivity.this, Toast.LENGTH_SHORT, getString(R.string.part_tip));
			}
			break;
		case R.id.service_market_layout:
			Intent marketIntent = new Intent(ServiceActivity.this,XumMapActivity.class);
			marketIntent.putExtra("isManagement", 2);
			startActivity(marketIntent);
			break;

		default:
			break;
		}
		
	}
	 @Override
	    public void onResume() {
	        super.onResume();
	        // Checked on every resume, not only at creation; this code only ever hides the parking
	        // entry and never shows it again.
	        setLocationButton();
	        String parkingUrl = session.getParkingNetUrl();
			if(!(parkingUrl!=null && parkingUrl.length()>0)){
				parkLayout.setVisibility(View.GONE);
		    }
	    }
}

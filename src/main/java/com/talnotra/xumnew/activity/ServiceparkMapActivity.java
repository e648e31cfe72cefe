/*
 * Shows parking lots as markers on a map together with the device's own location. onCreate builds
 * the title, asks ParkInfoRequest for the lot list and sets up the map, the location client and
 * the hidden search bar. The list arrives later as a broadcast with message id 21, and
 * handleIntent parses it into parkPoints and draws the markers. addOverlay replaces every overlay
 * except the location layer, so each drawing replaces the previous markers. The location client
 * runs from initLocation until onDestroy stops it.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapStatus;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ParkModel;
import com.talnotra.xumnew.http.parser.ParkingParser;
import com.talnotra.xumnew.http.request.ParkInfoRequest;

import java.util.Iterator;
import java.util.List;

public class ServiceparkMapActivity extends BaseMap {

	private LocationClient locationClient = null;
	LocationData locationData = null;
	/**
	 * Built at construction time with this activity, before onCreate, and registered with the
	 * location client in initLocation.
	 */
	private ServiceparkLocationListener locationListener = new ServiceparkLocationListener(
			this);
	boolean locationRequested = false;
	boolean firstLocation = true;
	private List parkPoints = null;
	private InternetVideoOverlay markerOverlay = null;
	private RelativeLayout searchLayout = null;

	private void initMapView() {
		showCenterAddress = false;
		initTitleLayout();
		locateButton.setOnClickListener(new ServiceparkMapLocateListener(this));
		initLocation();
		initSearchLayout();
		// parkPoints is normally still null here because only the later broadcast fills it; this
		// branch draws markers only if it was already set.
		if (parkPoints != null && parkPoints.size() > 0) {
			addParkMarkers();
		}
	}

	private void addParkMarkers() {
		markerOverlay = new InternetVideoOverlay(this, getResources()
				.getDrawable(R.drawable.ic_dingwei), mapView);
		for (Iterator iterator = parkPoints.iterator(); iterator.hasNext();) {
			ParkModel park = (ParkModel) iterator.next();
			// A lot is drawn only when both coordinate strings are non-empty; a latitude of "30.5"
			// becomes 30500000 in the GeoPoint, and the int cast truncates any further digits.
			if (park.getLatitude() != null && park.getLatitude().length() > 0) {
				if (park.getLongitude() != null && park.getLongitude().length() > 0) {
					// Coordinates are given in degrees, GeoPoint takes microdegrees
					GeoPoint geoPoint = new GeoPoint(
							(int) (Double.parseDouble(park.getLatitude()) * 1e6),
							(int) (Double.parseDouble(park.getLongitude()) * 1e6));
					OverlayItem overlayItem = new OverlayItem(geoPoint,
							park.getName(), park.getName());
					// Each marker is an inflated layout showing the lot's name, berth count and
					// free berths, turned into a bitmap by XumMapActivity.captureViewBitmap and
					// used as the item's marker drawable.
					View popView = LayoutInflater.from(ServiceparkMapActivity.this)
							.inflate(R.layout.map_marker, null);
					TextView markerTitle = (TextView)popView.findViewById(R.id.marker_title_text);
					markerTitle.setText(park.getName()+park.getBerths()+"\n"+"剩余车位"+park.getFreeBerths());
					Bitmap bitmap = XumMapActivity.captureViewBitmap(popView);
					overlayItem.setMarker(new BitmapDrawable(this.getResources(), bitmap));
					markerOverlay.addItem(overlayItem);
				}
			}
		}
		addOverlay(markerOverlay);
		// The map moves only when at least one lot produced an item, passing the first item's g to
		// animateTo.
		if (markerOverlay.getAllItem() != null
				&& markerOverlay.getAllItem().size() > 0) {
			mapController.animateTo(markerOverlay.getItem(0).g);
		}
	}

	private void initSearchLayout() {
		searchLayout = (RelativeLayout) findViewById(R.id.activity_map_search_layout);
		searchLayout.setVisibility(View.GONE);
	}

	/**
	 * GPS is enabled and positions are requested in the bd09ll coordinate type with full address
	 * data; the location layer shares locationData and is added before the first refresh.
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
		locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			int messageId = intent
					.getIntExtra("http_broadcast_message", -1);
			boolean isRequestSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			String response = intent
					.getStringExtra("http_broadcast_success_response");
			switch (messageId) {
			case 21:
				// A failed request or an empty parsed list leaves the map unchanged.
				if (isRequestSuccess) {
					parkPoints = ParkingParser.getInstance().parseParkingList(
							response);
					if (parkPoints != null && parkPoints.size() > 0) {
						addParkMarkers();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onMapStatusChanged(MKMapStatus mapStatus) {

	}

	public void addOverlay(Overlay overlay) {
		// Clearing first keeps only one marker layer at a time; the location layer is put back
		// underneath so the user's position stays visible.
		this.mapView.getOverlays().clear();
		if (locationOverlay != null) {
			this.mapView.getOverlays().add(locationOverlay);
		}
		this.mapView.getOverlays().add(overlay);
		this.mapView.refresh();
	}

	@Override
	public void onAddressResult(MKAddrInfo address, int i) {

	}

	@Override
	public void onPoiResult(MKPoiResult poiResult, int flag, int i) {

	}

	@Override
	public void onSuggestionResult(MKSuggestionResult suggestionResult, int i) {

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, true, R.string.ok, new ServiceparkMapEmptyClickListener(this));
	}

	@Override
	protected int getTitleTextId() {
		return -1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		receiverEnabled = true;
		super.onCreate(savedInstanceState);
		initTitle();
		ParkInfoRequest.getInstance(context).fetchParkInfo();
		initMapView();
	}

	@Override
	public void onDestroy() {
		// Stopping the client before super.onDestroy ends location updates to the listener once
		// the screen goes away.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	public void requestLocation() {
		// Needs initLocation to have created locationClient first; the flag is set before the
		// request, so it is already true when a result arrives.
		locationRequested = true;
		locationClient.requestLocation();
		Toast.makeText(ServiceparkMapActivity.this, "正在定位……", Toast.LENGTH_SHORT).show();
	}
}

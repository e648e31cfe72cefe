/*
 * A map screen on the Baidu map SDK that locates the device, searches points of interest near the
 * session's position and draws the results as overlays. onCreate reads the "isManagement" extra.
 * Mode 0 shows the search bar, category buttons and markers, while modes 1 to 6 hide the bar and
 * run one fixed nearby search at once. The SDK's callbacks for reverse geocoding, POI results and
 * suggestions land here. addOverlay keeps the location and circle layers under each new result
 * layer.
 */
package com.talnotra.xumnew.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapStatus;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.Symbol;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.map.overlay.PoiOverlay;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;

public class XumMapActivity extends BaseMap {
	/** 搜索半径 */
	static int searchRadius = 1500;

	/**
	 * Holds the "isManagement" extra, 0 when absent, and is read only in initFromIntent.
	 */
	private int manageMode;
	// 定位相关
	private LocationClient locationClient;
	LocationData locationData = null;

	// 生活服务按钮
	private ImageView wcButton = null, bikeButton = null, parkingButton = null,
			bankButton = null, restaurantButton = null, sceneryButton = null;
	ImageView busButton = null;

	private LocationListener locationListener = new LocationListener(this);

	private String centerAddress = null;

	/**
	 * Set true by startLocating; nothing in this class clears it.
	 */
	boolean locating = false;

	boolean firstFix = true;

	/**
	 * When true, the next successful onPoiResult starts bus line searches instead of drawing
	 * markers and then resets the flag. It is a boxed Boolean read by auto-unboxing, so setting it
	 * to null would throw on the next read.
	 */
	Boolean busSearchPending = false;
	/**
	 * Built only in mode 0 by initMarkers; resetOverlay depends on it.
	 */
	private InternetVideoOverlay markerManager;
	/**
	 * Copy of markerManager's items taken just after creation, which resetOverlay puts back.
	 */
	private ArrayList markerItems;
	private PopupOverlay popupOverlay;
	
	/**
	 * 公交按钮相关
	 * 
	 */
	private ImageView busStationButton = null, busRoutesButton = null, busWayButton = null;
	LinearLayout busMoreLayout = null;
	// 关键字搜索
	AutoCompleteTextView searchInput;
	private ArrayAdapter suggestionAdapter;

	/**
	 * Renders a view that was never attached into a bitmap. Measuring with UNSPECIFIED specs gives
	 * the view its natural size, layout places it at the origin with that size, and the drawing
	 * cache is then returned. Without those two steps the view would stay zero-sized.
	 */
	public static Bitmap captureViewBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * Every category button is first reset to its normal icon and then btn takes resId. The bus
	 * icon acts as a toggle: if the bus row is hidden it is shown and the icon highlighted, and if
	 * visible it is hidden and the icon stays normal. Other categories always hide the row. All
	 * seven buttons must be bound, which only mode 0 does.
	 */
	void selectCategory(View btn, int resId) {
		wcButton.setImageResource(R.drawable.ic_wc_normal);
		busButton.setImageResource(R.drawable.ic_bus_normal);
		bikeButton.setImageResource(R.drawable.ic_bike_normal);
		parkingButton.setImageResource(R.drawable.icon_parking_normal);
		bankButton.setImageResource(R.drawable.ic_bank_normal);
		restaurantButton.setImageResource(R.drawable.ic_restaurant_normal);
		sceneryButton.setImageResource(R.drawable.ic_scenery_normal);

		// 点击了公交按钮
		if (resId == R.drawable.ic_bus_select) {
			if (busMoreLayout.getVisibility() == View.GONE) {
				((ImageView) btn).setImageResource(resId);
				busMoreLayout.setVisibility(View.VISIBLE);
			} else {
				busMoreLayout.setVisibility(View.GONE);
			}
		} else {
			busMoreLayout.setVisibility(View.GONE);
			((ImageView) btn).setImageResource(resId);
		}

	}

	private void initMarkers() {
		markerManager = new InternetVideoOverlay(this, getResources().getDrawable(
				R.drawable.ic_dingwei), mapView);
		markerItems = new ArrayList();
		markerItems.addAll(markerManager.getAllItem());
	}

	/**
	 * Setup order is fixed for every mode: mode choice, title, locate button, location client,
	 * radius label, layer toggle, then the search box. Modes 1 to 6 search before initLocation
	 * starts the client, so they use the position already stored in the session. For example, mode
	 * 3 hides the bar and searches the toilet string.
	 */
	private void initFromIntent() {
		manageMode = getIntent().getIntExtra("isManagement", 0);
		switch (manageMode) {
		case 0:
			poiSearchLayout.setVisibility(View.VISIBLE);
			bindCategoryButtons();
			initMarkers();
			break;
		case 1:// 城管
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby(getString(R.string.chengguan_point));
			break;

		case 2:// 市场管理
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby(getString(R.string.market));
			break;
		case 3:// 公厕
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby(getString(R.string.toilet));
			break;
		case 4:
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby(getString(R.string.stopcart));
			break;

		case 5:
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby("景区");
			break;

		case 6:
			poiSearchLayout.setVisibility(View.GONE);
			searchNearby("自行车租赁点");
			break;
		// Any other value leaves the search bar as the layout set it and starts no search.
		default:
			break;
		}
		initTitleLayout();
		
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		initLocation();

		// The label shows the radius in kilometres: 1500 / 1000f gives 1.5, so it reads "1.5KM".
		float kmRadius = searchRadius / 1000f;
		rTextView.setText(new StringBuilder(String.valueOf(kmRadius)).append("KM")
				.toString());
		graphicsLayout.setOnClickListener(new ToggleLayerClickListener(this));

		initSearch();
	}

	@Override
	protected void initViews() {

	}

	private void bindCategoryButtons() {
		wcButton = (ImageView) findViewById(R.id.activity_map_wc_btn);
		wcButton.setOnClickListener(new ToiletClickListener(this));

		restaurantButton = (ImageView) findViewById(R.id.activity_map_restaurant_btn);
		restaurantButton.setOnClickListener(new RestaurantClickListener(this));

		sceneryButton = (ImageView) findViewById(R.id.activity_map_scenic_spots_btn);
		sceneryButton.setOnClickListener(new SceneryClickListener(this));

		busButton = (ImageView) findViewById(R.id.activity_map_bus_btn);
		busButton.setOnClickListener(new BusLayerClickListener(this));

		bikeButton = (ImageView) findViewById(R.id.activity_map_bike_btn);
		bikeButton.setOnClickListener(new BikeRentClickListener(this));

		parkingButton = (ImageView) findViewById(R.id.activity_map_shop_btn);
		parkingButton.setOnClickListener(new ParkingClickListener(this));

		bankButton = (ImageView) findViewById(R.id.activity_map_bank_btn);
		bankButton.setOnClickListener(new BankClickListener(this));

		bindBusButtons();
	}

	private void bindBusButtons() {
		busStationButton = (ImageView) findViewById(R.id.activity_map_bus_station_btn);
		busRoutesButton = (ImageView) findViewById(R.id.activity_map_bus_routes_btn);
		busWayButton = (ImageView) findViewById(R.id.activity_map_bus_way_btn);

		busStationButton.setOnClickListener(new BusStationClickListener(this));
		busRoutesButton.setOnClickListener(new MapToggleClickListener(this));
		busWayButton.setOnClickListener(new MapActionClickListener(this));
	}

	final void showRadiusDialog() {
		// 弹出对话框
		View view = LayoutInflater.from(context).inflate(R.layout.module_dialog_radii_layout, null);
		new AlertDialog.Builder(context).setTitle(R.string.input_r).setView(view).setPositiveButton(
				R.string.ok, new RadiusDialogListener(this, view)).setNegativeButton(
				R.string.cancel, new DialogDismissListener2(this)).create().show();
	}

	final void showBusLinesDialog() {
		titleText.setText(R.string.route_planning);
		View view = LayoutInflater.from(context).inflate(R.layout.module_dialog_edit_layout, null);
		new AlertDialog.Builder(context).setTitle(R.string.bus_lines_title).setView(view)
				.setPositiveButton(R.string.ok, new BusLineSearchListener(this, view))
				.setNegativeButton(R.string.cancel, new CancelSearchDialogListener(this)).create()
				.show();
	}
	
	final void showRouteDialog() {
		titleText.setText(R.string.route_planning);
		View view = LayoutInflater.from(context).inflate(R.layout.module_dialog_route_layout, null);
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(R.string.route_planning);
		alertDialog.setView(view);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.bus_search),
				new TransitSearchListener(this, view));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
				new CancelRadiusDialogListener(this));
		alertDialog.show();
	}

	private void initSearch() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.activity_map_search_key_auto);
		suggestionAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line);
		searchInput.setAdapter(suggestionAdapter);
		// 实现联想输入
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Starts the client with GPS on, bd09ll coordinates and full address data. It then adds a
	 * MyLocationOverlay that shares locationData, so later writes to that object show on the map.
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationData = new LocationData();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.start();
		locationOverlay = new MyLocationOverlay(mapView);
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		mapView.refresh();
	}

	/**
	 * Latitude and longitude are in degrees. Each is scaled by 1E6 and truncated, so
	 * 30.25 becomes 30250000.
	 */
	public Graphic buildCircleGraphic(double latitude, double longitude, int radius) {
		GeoPoint geoPoint = new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
		Geometry geometry = new Geometry();
		geometry.setCircle(geoPoint, radius);
		Symbol symbol = new Symbol();
		// 设置颜色
		Symbol.Color mColor = symbol.new Color();
		// Fill is blue with alpha 20 out of 255, so the circle stays mostly see-through; the
		// outline is a width-1 Color.BLUE stroke.
		mColor.red = 0;
		mColor.green = 0;
		mColor.blue = 255;
		mColor.alpha = 20;
		symbol.setSurface(mColor, 1, 1, new Symbol.Stroke(1, symbol.new Color(Color.BLUE)));
		return new Graphic(geometry, symbol);
	}

	@Override
	protected void handleIntent(Intent i) {

	}

	/**
	 * Each map move asks for the address of the new centre, and the spinner and loading text stay
	 * until onAddressResult replaces them. If search or the target point is null, nothing changes
	 * and the old address stays.
	 */
	@Override
	public void onMapStatusChanged(MKMapStatus status) {
		GeoPoint pt = status.targetGeo;
		if (search != null && pt != null) {
			addressProgress.setVisibility(View.VISIBLE);
			addressText.setText(R.string.loading);
			search.reverseGeocode(pt);
		}
	}

	/**
	 * Rebuilds the overlay list as a fixed stack: location first, then the graphics layer when
	 * present, and the given overlay on top. Any earlier result layer is dropped.
	 */
	public void addOverlay(Overlay overlay) {
		mapView.getOverlays().clear();
		if (locationOverlay != null)
			mapView.getOverlays().add(locationOverlay);

		if (graphicsOverlay != null)
			mapView.getOverlays().add(graphicsOverlay);

		mapView.getOverlays().add(overlay);
		mapView.refresh();
	}

	/**
	 * Prefers the full address string. When that is null or empty and components exist, it joins
	 * city, district, street and number with no separators, skipping nulls. For example, city A,
	 * district B, a null street and number 5 give "AB5". If nothing results, not_find_address is
	 * shown, and the spinner is hidden in every case.
	 */
	@Override
	public void onAddressResult(MKAddrInfo info, int type) {
		centerAddress = "";
		String strAddr = info == null ? null : info.strAddr;
		MKGeocoderAddressComponent addrComp = info == null ? null : info.addressComponents;
		centerAddress = strAddr;
		if (centerAddress == null || centerAddress.length() <= 0) {
			if (addrComp != null) {
				centerAddress = "";
				String city = addrComp.city;
				String street = addrComp.street;
				String number = addrComp.streetNumber;
				String district = addrComp.district;

				if (city != null)
					centerAddress += city;

				if (district != null)
					centerAddress += district;
				if (street != null)
					centerAddress += street;

				if (number != null)
					centerAddress += number;
			}
		}

		if (centerAddress != null && centerAddress.length() > 0) {
			addressText.setText(centerAddress);
		} else {
			addressText.setText(R.string.not_find_address);
		}
		addressProgress.setVisibility(View.GONE);

	}

	/**
	 * Two fixed POI names also open SceneryActivity, but the popup is still shown for every POI,
	 * including those two.
	 */
	public void onPoiSelected(MKPoiInfo info) {
		if ("六和塔".equals(info.name)) {
			startActivity(new Intent(XumMapActivity.this, SceneryActivity.class));
		}

		if ("都江堰景区".equals(info.name)) {
			startActivity(new Intent(XumMapActivity.this, SceneryActivity.class));
		}
		showPoiPopup(info);
	}

	/**
	 * Pending requests are cancelled first. An error or a null result gives a long toast. Found
	 * POIs either start bus line searches or become a PoiOverlay. When no POIs match but other
	 * cities do, those cities are listed in a toast.
	 */
	@Override
	public void onPoiResult(MKPoiResult result, int type, int error) {
		cancelRequests();
		if (error != 0 || result == null) {
			Toast.makeText(XumMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}

		if (result.getCurrentNumPois() > 0) {

			// Each POI whose ePoiType is 2 starts its own busLineSearch in the session's location
			// city. The flag is cleared after the loop so later results draw markers again.
			if (busSearchPending) {
				int poiCount = result.getCurrentNumPois();

				for (int i = 0; i < poiCount; i++) {
					if (2 == result.getPoi(i).ePoiType) {
						MKPoiInfo info = result.getPoi(i);
						search.busLineSearch(session.getLocationCity(), info.uid);
					}
				}
				busSearchPending = false;
			} else {
				// 显示poi结果
				PoiOverlay overlay = new PoiOverlay(this, mapView,search, new PoiSelectListener(this));
				overlay.setData(result.getAllPoi());
				this.addOverlay(overlay);
			}

			// Runs after either branch; the map moves to the first POI that has a point, and stays
			// put if none has one.
			for (MKPoiInfo poi : result.getAllPoi()) {
				if (poi.pt != null) {
					mapView.getController().animateTo(poi.pt);
					break;
				}
			}
		} else if (result.getCityListNum() > 0) {
			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Each city name is followed by a comma, so cities X and Y give the fixed prefix,
			// "X,Y," and then the fixed suffix.
			for (int i = 0; i < result.getCityListNum(); i++) {
				strInfo += result.getCityListInfo(i).city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(XumMapActivity.this, strInfo, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 联想建议回调
	 */
	@Override
	public void onSuggestionResult(MKSuggestionResult res, int error) {
		// A null result or list returns before clear(), so the previous suggestions stay in the
		// drop-down.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		suggestionAdapter.clear();
		for (MKSuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null)
				suggestionAdapter.add(info.key);
		}
		suggestionAdapter.notifyDataSetChanged();
	}

	/**
	 * Any old overlays are cleared first. The search covers searchRadius around the session's
	 * latitude and longitude, each scaled by 1E6. An empty name only shows a toast.
	 */
	public void searchNearby(String nearbyName) {
		busSearchPending = false; // a failed bus line search leaves it set; nearby results are drawn
		refreshOverlays();
		showMessage(R.string.loading);
		titleText.setText(nearbyName);
		if (nearbyName != null && nearbyName.length() > 0) {
			// For example, a session latitude of 30.25 is sent as 30250000, with searchRadius as
			// the radius.
			search.poiSearchNearBy(nearbyName, new GeoPoint((int) (session.getLatitude() * 1E6), (int) (session
					.getLongitude() * 1E6)), searchRadius);
		} else {
			ToastUtils.showToast(this, Toast.LENGTH_SHORT, "请输入搜索内容");
		}
	}

	/**
	 * Poi检索显示气泡
	 */
	public void showPoiPopup(MKPoiInfo info) {
		// Each call makes a fresh PopupOverlay. The name and address go into a pop_layout text
		// view that captureViewBitmap turns into the bitmap shown at the POI's point. A null name
		// or address prints as "null".
		popupOverlay = new PopupOverlay(mapView, new PopupClickAdapter(this));
		LayoutInflater inflater = getLayoutInflater();
		View popView = inflater.inflate(R.layout.pop_layout, null);
		TextView mTextView = (TextView) popView.findViewById(R.id.location_tips);
		mTextView.setText(new StringBuilder(String.valueOf(info.name)).append("\n").append(
				info.address).toString());
		Bitmap[] bitMaps = { captureViewBitmap(mTextView) };
		popupOverlay.showPopup(bitMaps, info.pt, 32);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.people_convenience;
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	/**
	 * showCenterAddress is cleared and busMoreLayout looked up before initFromIntent, and
	 * initTitle runs first too, because mode setup and searchNearby write to the title.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showCenterAddress = false;
		busMoreLayout = (LinearLayout) findViewById(R.id.activity_map_bus_more_layout);
		initTitle();
		initFromIntent();
	}

	@Override
	public void onDestroy() {
		if (locationClient != null)
			locationClient.stop();
		super.onDestroy();
	}

	/**
	 * Requests a fresh fix from the running client. locationClient is set only in initLocation, so
	 * this must not be called before initFromIntent.
	 */
	public void startLocating() {
		locating = true;
		locationClient.requestLocation();
		Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Restores the saved marker items and redraws; markerManager and markerItems exist only in
	 * mode 0.
	 */
	public void resetOverlay(View view) {// 重置图层
		markerManager.addItem(markerItems);
		mapView.refresh();
	}
	
}

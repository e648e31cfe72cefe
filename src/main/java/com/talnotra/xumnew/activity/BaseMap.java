/*
 * Base for map screens that sets its own layout and binds the map widgets in onCreate, so
 * subclasses get them ready to use. It creates the map manager on the application object once,
 * centres the map on the coordinates stored in the session, and routes search replies and map
 * status changes through listener objects to the four abstract callbacks. The map view is given
 * pause, resume, destroy and saved-state calls alongside the activity. refreshOverlays rebuilds
 * the overlay list from the location and graphics overlays.
 */
package com.talnotra.xumnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.MKMapStatus;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talnotra.xumnew.MapGeneralListener;
import com.talnotra.xumnew.MyApplication;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.map.ui.MyMapView;
import com.talnotra.xumnew.util.ViewUtils;

public abstract class BaseMap extends BaseActivity {
	/**
	 * 关键字
	 */
	protected String keyword = "";
	
	/**
	 * 地图视图
	 */
	protected MyMapView mapView = null;
	/**
	 * 地图控制器
	 */
	protected MapController mapController = null;
	/**
	 * 定位按钮
	 */
	protected ImageView locateButton = null;
	protected LinearLayout graphicsLayout = null;
	protected TextView rTextView = null;
	/**
	 * 中心地址布局
	 */
	protected LinearLayout centerAddressLayout = null;
	/**
	 * POI搜索布局
	 */
	protected LinearLayout poiSearchLayout = null;
	/**
	 * 中心地址加载等待进度条
	 */
	protected ProgressBar addressProgress = null;
	/**
	 * 地址文本
	 */
	protected TextView addressText = null;
	/**
	 * 地址图标
	 */
	protected ImageView centerIcon = null;

	/**
	 * 定位叠加层
	 */
	protected MyLocationOverlay locationOverlay = null;
	protected GraphicsOverlay graphicsOverlay = null;
	/**
	 * 搜索
	 */
	protected MKSearch search = null;
	TransitOverlay transitOverlay = null;
	protected RouteOverlay routeOverlay = null;
	
	/**
	 * 是否显示中心地址
	 */
	protected boolean showCenterAddress = true;
	
	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_map_title;
	}
	
	/**
	 * Called at the end of onCreate, after the map manager exists, since init takes
	 * app.mapManager. Each page of POI results holds up to 50 entries.
	 */
	private void initSearch(MyApplication app) {
		this.search.init(app.mapManager, new  BaseMapSearchListener(this));
		this.search.setPoiPageCapacity(50);
	}
	
	public abstract void onSuggestionResult(MKSuggestionResult result, int error);
	public abstract void onPoiResult(MKPoiResult result, int type, int error);
	public abstract void onAddressResult(MKAddrInfo res, int error);
	public abstract void onMapStatusChanged(MKMapStatus status);
	
	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}
	
	/**
	 * This does not override BaseActivity's private method of the same name, so initTitle never
	 * runs it. It shows or hides the centre address bar and centre icon together, based on
	 * showCenterAddress, and needs onCreate to have bound both views first.
	 */
	protected void initTitleLayout(){
		if(showCenterAddress){
			this.centerAddressLayout.setVisibility(View.VISIBLE);
			this.centerIcon.setVisibility(View.VISIBLE);
		}else{
			this.centerAddressLayout.setVisibility(View.GONE);
			this.centerIcon.setVisibility(View.GONE);
		}
	}
	
	public void refreshOverlays() {
		// Clears every overlay, including any added elsewhere, then re-adds only the location and
		// graphics overlays that are set, in that order, before redrawing.
		this.mapView.getOverlays().clear();
		if (this.locationOverlay != null) {
			this.mapView.getOverlays().add(this.locationOverlay);
		}
		
		if (this.graphicsOverlay != null) {
			this.mapView.getOverlays().add(this.graphicsOverlay);
		}
		
		this.mapView.refresh();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The manager lives on the application object, so only the first map activity creates and
		// initialises it, and later ones reuse it. It is created before setContentView, so the map
		// view in the layout is inflated with a manager already set up.
		if (this.app.mapManager == null) {
			this.app.mapManager = new BMapManager(this.getApplicationContext());
			this.app.mapManager.init(new MapGeneralListener());
		}
		setContentView(R.layout.activity_map);
		
		this.search = new MKSearch();
		
		this.locateButton = (ImageView)findViewById(R.id.activity_map_locate_btn);
		
		this.graphicsLayout = (LinearLayout)findViewById(R.id.activity_map_graphics_layout);
		
		this.rTextView = (TextView)findViewById(R.id.activity_map_r_textview);
		
		this.centerAddressLayout = (LinearLayout)findViewById(R.id.activity_map_center_address_layout);
		
		this.addressProgress = (ProgressBar)findViewById(R.id.activity_map_center_address_progress);
		this.addressText = (TextView)findViewById(R.id.activity_map_center_address_txt);
		this.centerIcon = (ImageView)findViewById(R.id.activity_map_center_icon);
		
		this.poiSearchLayout = (LinearLayout)findViewById(R.id.activity_map_poi_search_layout);
		
		this.mapView = (MyMapView)findViewById(R.id.bmapView);
		this.mapController = this.mapView.getController();

		this.mapView.getController().setZoom(14.0F);//放大倍数 
		this.mapView.getController().enableClick(true);
		this.mapView.setBuiltInZoomControls(true);
		
		// Keeps the compass 75 dp in from the edges, converted to pixels for the screen density.
		this.mapView.getController().setCompassMargin(ViewUtils.dpToPx(this.context, 75.0F), ViewUtils.dpToPx(this.context, 75.0F));
		// The session stores degrees as doubles, but GeoPoint takes microdegrees. Each value is
		// multiplied by 1E6 and truncated, so 39.915 becomes 39915000.
		this.mapController.setCenter(new GeoPoint((int)(this.session.getLatitude() * 1E6), (int)(this.session.getLongitude() * 1E6)));//centerpoint	
		
		this.mapView.regMapStatusChangeListener(new BaseMapStatusListener(this));

		initSearch(this.app);
	}

	@Override
	public void onDestroy() {
		// The map view and search are released before super.onDestroy, which still runs the
		// handler clean-up in BaseActivity.
		this.mapView.destroy();
		this.search.destory();
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Keeps the map view's lifecycle in step with the activity's. The map is paused before the
		// base onPause and resumed before the base onResume.
		this.mapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.mapView.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		this.mapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Map state is saved into the same bundle as the activity's state and read back from it in
		// onRestoreInstanceState.
		this.mapView.onSaveInstanceState(outState);
	}
}

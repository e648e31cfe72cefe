/*
 * Lets the user choose a point on a Baidu map. Each map status change reverse-geocodes the map's
 * target point, stores it in selectedGeo and shows the resulting address. A LocationClient runs
 * from creation until onDestroy and feeds a MyLocationOverlay that shares the locationData object;
 * locateMe asks for one more fix. Typed keywords fill an AutoCompleteTextView with suggestions,
 * and POI search results are drawn as a PoiOverlay, with the map moved to the first result that
 * has coordinates. mapView, search, locationOverlay, locateButton, addressText and addressProgress
 * come from BaseMap, and the title's OK button gets a ConfirmPointClickListener.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapStatus;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKGeocoderAddressComponent;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.talnotra.xumnew.R;
import com.talnotra.xumnew.map.overlay.PoiOverlay;

import java.util.List;

public class ChoosePointOnMapActivity extends BaseMap {
  private LocationClient locationClient;
  LocationData locationData = null;
  /**
   * Built when the object is created, so it already exists when initLocation registers it with the
   * client.
   */
  private LocationReceiver locationListener = new LocationReceiver(this);

  String address = null;
  /**
   * Takes the new point as soon as a lookup starts, so it may move ahead of address while the
   * address text still shows loading.
   */
  GeoPoint selectedGeo = null;
  // 是否正在定位
  boolean isLocating = false;
  /**
   * isLocating becomes true in locateMe; this class never sets either flag back.
   */
  boolean isFirstLocate = true;
  // 搜索关键字文本框
  private AutoCompleteTextView searchEdit = null;
  /**
   * 搜索关键字联想列表的适配器
   */
  private ArrayAdapter searchAdapter = null;

  /**
   * initTitleLayout is called before locateButton is used on the next lines.
   */
  private void initUi() {
    initTitleLayout();

    LocateClickListener listener = new LocateClickListener(this);
    locateButton.setOnClickListener(listener);
    // 初始化定位机制
    initLocation();
    // 初始化搜索框
    initSearchView();
  }

  private void initSearchView() {
    searchEdit = (AutoCompleteTextView) findViewById(R.id.activity_map_search_key_auto);
    // Starts empty; onSuggestionResult refills it every time suggestions arrive.
    searchAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line);
    searchEdit.setAdapter(searchAdapter);
    // 添加监听事件
    searchEdit.addTextChangedListener(new SearchTextWatcher(this));

  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  private void initLocation() {
    locationClient = new LocationClient(this);
    locationData = new LocationData();
    locationClient.registerLocationListener(locationListener);
    // GPS is on, coordinates are bd09ll and the full address is requested; start() begins
    // delivering fixes to locationListener.
    LocationClientOption option = new LocationClientOption();
    option.setOpenGps(true);// 打开gps
    option.setCoorType("bd09ll"); // 设置坐标类型
    option.setAddrType("all");
    locationClient.setLocOption(option);
    locationClient.start();

    // The overlay is given the same LocationData instance created above, so changes to
    // locationData show through this overlay after a refresh.
    locationOverlay = new MyLocationOverlay(mapView);
    locationOverlay.setData(locationData);
    mapView.getOverlays().add(locationOverlay);
    mapView.refresh();
  }

  @Override
  public void onMapStatusChanged(MKMapStatus status) {
    GeoPoint pt = status.targetGeo;
    // Nothing happens if there is no search object or no target point; otherwise the address area
    // shows loading until onAddressResult hides the progress view.
    if (search != null && pt != null) {
      // 获取当前点的地址
      addressProgress.setVisibility(View.VISIBLE);
      addressText.setText(R.string.loading);
      selectedGeo = pt;
      search.reverseGeocode(pt);
    }
  }

  /**
   * 显示坐标点信息
   * 
   * @param overlay
   */
  public void showOverlay(Overlay overlay) {
    // Clearing removes any earlier POI overlay, so the map holds at most the location overlay plus
    // the one overlay passed in.
    mapView.getOverlays().clear();
    if (locationOverlay != null) {
      mapView.getOverlays().add(locationOverlay);
    }
    mapView.getOverlays().add(overlay);
    mapView.refresh();
  }

  @Override
  public void onAddressResult(MKAddrInfo addrInfo, int error) {
    // Reset on every result, so a failed lookup leaves an empty string rather than the previous
    // address.
    address = "";
    if (error != 0 || addrInfo == null) {
      addressText.setText(R.string.not_find_address);
      addressProgress.setVisibility(View.GONE);
      return;
    }
    String strAddr = addrInfo.strAddr;
    MKGeocoderAddressComponent addr = addrInfo.addressComponents;
    List<MKPoiInfo> poiInfos = addrInfo.poiList;
    if (poiInfos != null && poiInfos.size() > 0) {
      MKPoiInfo firstPoi = poiInfos.get(0);

    }
    // The parts are joined with no separators in the order city, district, street, number,
    // skipping nulls; for example city "A", district "B", street null and number "5" give "AB5".
    if (addr != null) {
      String city = addr.city;
      String street = addr.street;
      String streetNumber = addr.streetNumber;
      String district = addr.district;
      if (city != null) {
        address += city;
      }
      if (district != null) {
        address += district;
      }
      if (street != null) {
        address += street;
      }
      if (streetNumber != null) {
        address += streetNumber;
      }
    }
    // The built address wins; otherwise the raw strAddr is used; otherwise not_find_address is
    // shown.
    if (address != null && address.length() > 0) {
      addressText.setText(address);
    } else if (strAddr != null) {
      addressText.setText(strAddr);
    } else {
      addressText.setText(R.string.not_find_address);
    }
    addressProgress.setVisibility(View.GONE);
  }

  public void onPoiClicked(MKPoiInfo poiInfo) {
  }

  @Override
  public void onPoiResult(MKPoiResult res, int type, int error) {
    // 搜索成功
    if (error == 0 && res != null) {
      // 找到poi信息
      if (res.getCurrentNumPois() > 0) {
        // 显示poi在图层中
        PoiOverlay poiOverlay = new PoiOverlay(ChoosePointOnMapActivity.this, mapView, search, new ChoosePointPoiSelectListener(
            this));
        poiOverlay.setData(res.getAllPoi());
        showOverlay(poiOverlay);
        // 移动地图到第一个有坐标的结果
        for (MKPoiInfo info : res.getAllPoi()) {
          if (info.pt != null) {
            mapView.getController().animateTo(info.pt);
            break;
          }
        }
        return;
      } else if (res.getCityListNum() > 0) {
        // 检索所在城市
        String strInfo = "在";
        // Each city is followed by a comma, so two cities X and Y give "在X,Y,找到结果".
        for (int i = 0; i < res.getCityListNum(); i++) {
          strInfo += res.getCityListInfo(i).city;
          strInfo += ",";
        }
        strInfo += "找到结果";
        Toast.makeText(ChoosePointOnMapActivity.this, strInfo, Toast.LENGTH_LONG).show();
        return;
      }
    } else {
      Toast.makeText(ChoosePointOnMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onSuggestionResult(MKSuggestionResult res, int error) {
    // Suggestions are shown whenever the result is non-null, whatever the error code is; a null
    // result keeps the previous list.
    if (res == null || res.getAllSuggestions() == null) {
      return;
    }
    // Clearing first means that only the latest suggestions, minus any with a null key, stay in
    // the dropdown.
    searchAdapter.clear();
    for (MKSuggestionInfo info : res.getAllSuggestions()) {
      if (info.key != null) {
        searchAdapter.add(info.key);
      }
    }
    searchAdapter.notifyDataSetChanged();
  }

  /**
   * 设置右侧Title按钮的文字和监听器
   */
  @Override
  protected void setupRightButton() {
    setTitleButtonRes(false, true, R.string.ok, new ConfirmPointClickListener(this));
  }

  @Override
  protected int getTitleTextId() {
    return -1;
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTitle();
    initUi();
  }

  @Override
  public void onDestroy() {
    // Stops the client started in initLocation so that no more fixes are delivered after the
    // activity is gone.
    if (locationClient != null) {
      locationClient.stop();
    }
    super.onDestroy();
  }

  /**
   * 请求定位我的位置
   */
  public void locateMe() {
    isLocating = true;
    // The fix arrives later through locationListener and is not returned here.
    locationClient.requestLocation();
    Toast.makeText(this, "正在定位……", Toast.LENGTH_SHORT).show();
  }
}

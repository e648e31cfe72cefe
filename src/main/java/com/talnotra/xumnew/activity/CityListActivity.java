/*
 * Shows the locally stored cities in an alphabetical list with a letter side bar, along with the
 * currently chosen city and the located city. buildIndex maps each first letter to the position of
 * its first city and records that letter in indexArray at the same position. These fields are
 * package-private, and the letter, item and confirm listeners each receive this activity. When an
 * HTTP broadcast with message 2 arrives, the city stored under the session's city id is looked up,
 * its URLs, code and pinyin go into the session, and the activity finishes with RESULT_OK.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.http.request.CityListRequest;
import com.talnotra.xumnew.ui.MyLetterListView;
import com.talnotra.xumnew.ui.adapter.AlphaListAdapter;

import java.util.HashMap;
import java.util.List;

public class CityListActivity extends BaseActivity {
  private MyLetterListView letterListView;
  ListView cityListView;
  TextView letterText;
  private Button locationCityButton;
  private TextView thisCityText;
  private AlphaListAdapter cityListAdapter;

  HashMap cityIndexMap;
  String[] indexArray;
  HideLetterRunnable hideLetterTask;
  private List cityList;
  CityDaoImpl cityDao;
  CityListRequest cityListRequest = null;

  /**
   * 构造字母索引
   * 
   * @param cityList
   */
  private void buildIndex(List cityList) {
    // A null list builds nothing and sets no adapter, leaving the empty map from initTitleLayout
    // in place.
    if (cityList != null) {
      // 遍历cityList取首字母
      cityIndexMap = new HashMap();
      indexArray = new String[cityList.size()];
      // For first letters A, A, B this gives the map {A:0, B:2} and indexArray [A, null, B].
      // Grouping only holds when cities sharing a letter are adjacent; a letter that appears again
      // later is overwritten with its later position.
      for (int i = 0; i < cityList.size(); i++) {
        // Position 0 compares against a single space, so the first city always starts a group.
        String indexStr = " ";
        String lastIndexStr = " ";
        lastIndexStr = ((CityModel) cityList.get(i)).getFirstLetter();
        if (i - 1 >= 0) {
          indexStr = ((CityModel) cityList.get(i - 1)).getFirstLetter();
        }
        if (!indexStr.equals(lastIndexStr)) {
          indexStr = ((CityModel) cityList.get(i)).getFirstLetter();
          // 关联索引值和首字母联系
          // 如:A：1
          cityIndexMap.put(indexStr, i);
          indexArray[i] = indexStr;
        }
      }
      cityListAdapter = new AlphaListAdapter(this, cityList);
      cityListView.setAdapter(cityListAdapter);
    }
  }

  @Override
  protected int getTitleLayoutId() {
    return R.id.activity_citylist_title;
  }

  @Override
  protected void handleIntent(Intent intent) {
    if (intent != null) {
      int message = intent.getIntExtra("http_broadcast_message", -1);
      switch (message) {
      // 2 is the same message code that InitActivity passes to fetchCityList.
      case 2:
        // 获取当前城市
        CityModel defaultCity = cityDao.findById(session.getCityId());
        if (defaultCity != null) {
          // The URLs are saved whenever the city exists, even if its code is empty.
          session.saveUserNetUrl(defaultCity.getCityUrl());
          session.saveParkingNetUrl(defaultCity.getParkingUrl());
        }
        // A non-empty code updates the code and, when present, the pinyin; an empty pinyin keeps
        // the earlier one. A missing city or an empty code clears both.
        if (defaultCity != null && defaultCity.getCode() != null && defaultCity.getCode().length() > 0) {
          session.setCityCode(defaultCity.getCode());
          if (defaultCity.getPinyin() != null && defaultCity.getPinyin().length() > 0) {
            session.setCityPinyin(defaultCity.getPinyin());
          }
        } else {
          session.setCityCode(null);
          session.setCityPinyin(null);
        }
        // The activity returns RESULT_OK whether or not the city was found.
        setResult(RESULT_OK);
        finish();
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
    return R.string.choose_city;
  }

  @Override
  protected void initViews() {
  }

  protected void initTitleLayout() {
    letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
    cityListView = (ListView) findViewById(R.id.city_list);
    letterText = (TextView) findViewById(R.id.cityletter_text);
    locationCityButton = (Button) findViewById(R.id.citylist_locationcity_button);
    thisCityText = (TextView) findViewById(R.id.citylist_thiscity_text);
    // cityDao must exist before loadCities and findById are called below.
    cityListRequest = CityListRequest.getInstance(context);
    cityDao = new CityDaoImpl(context);
    cityList = cityDao.loadCities();

    letterListView.setOnTouchingLetterChangedListener(new LetterIndexListener(this));
    // Created before buildIndex, so the map is never null even when no cities load.
    cityIndexMap = new HashMap();
    hideLetterTask = new HideLetterRunnable(this);
    buildIndex(cityList);
    cityListView.setOnItemClickListener(new CityItemClickListener(this));
    CityModel defaultCity = cityDao.findById(session.getCityId());
    // A missing or empty city name shows location_loading in place of a name.
    if (defaultCity != null && defaultCity.getName() != null && defaultCity.getName().length() > 0) {
      thisCityText.setText(defaultCity.getName());
    } else {
      thisCityText.setText(R.string.location_loading);
    }
    // The same fallback applies to the located city, which is read from the session.
    if (session.getLocationCity() != null && session.getLocationCity().length() > 0) {
      locationCityButton.setText(session.getLocationCity());
    } else {
      locationCityButton.setText(R.string.location_loading);
    }

    locationCityButton.setOnClickListener(new CityConfirmClickListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    receiverEnabled = true;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.city_list);// 加载布局
    // 初始化顶部和左右按钮
    initTitle();
    // 初始化控件
    initTitleLayout();
  }
}

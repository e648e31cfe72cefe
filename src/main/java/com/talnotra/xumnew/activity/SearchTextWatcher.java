/*
 * Drives the map screens' search box. Every edit asks map.search for suggestions scoped by
 * map.keyword, and on the choose-point screen a non-empty text also starts a POI search in that
 * city.
 */
package com.talnotra.xumnew.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 联想输入：文字改变时在当前城市内查询建议（选点页同时检索 POI）
 */
class SearchTextWatcher implements TextWatcher {
	final BaseMap map;

	SearchTextWatcher(BaseMap map) {
		this.map = map;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every change, including one that empties the field.
		map.search.suggestionSearch(s.toString(), map.keyword);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 选点页没有搜索键：关键字同时在城市内检索 POI，结果由 onPoiResult 显示并移动地图
		if (map instanceof ChoosePointOnMapActivity && s.length() > 0) {
			map.search.poiSearchInCity(map.keyword, s.toString());
		}
	}

}

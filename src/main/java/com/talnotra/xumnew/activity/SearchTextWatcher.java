package com.talnotra.xumnew.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 联想输入：文字改变时在当前城市内查询建议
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
		map.search.suggestionSearch(s.toString(), map.keyword);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}

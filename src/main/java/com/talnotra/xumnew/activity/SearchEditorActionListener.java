/*
 * Runs a nearby search from the search box when the keyboard's search action fires with non-empty
 * text, hiding the keyboard first.
 */
package com.talnotra.xumnew.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talnotra.xumnew.util.ViewUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final XumMapActivity activity;

	SearchEditorActionListener(XumMapActivity a) {
		activity = a;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH && activity.searchInput.getText() != null
				&& activity.searchInput.getText().length() > 0) {
			ViewUtils.hideKeyboard(activity.context, v);
			activity.searchNearby(activity.searchInput.getText().toString());
			handled = true;
		}
		// Returning false for other actions or for empty text lets the editor apply its default
		// handling.
		return handled;
	}

}

/*
 * Small view helpers: converting dp to pixels, hiding the soft keyboard and showing a colored
 * error on an EditText.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * View工具类
 */
public class ViewUtils {
	public static int dpToPx(Context context, float dp) {
		if (context == null) {
			// -1 marks a missing context, so callers must not use it as a size.
			return -1;
		}
		// applyDimension multiplies by the display density, and Math.round rounds the result: 10
		// dp at density 1.5 gives 15 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, context.getResources().getDisplayMetrics()));
	}

	public static void hideKeyboard(Context context, View v) {
		if (context == null || v == null) {
			return;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing happens when the input method is not active; the window token of v selects which
		// window's keyboard to hide.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
					0);
		}
	}
	
	/**
	 * 	显示输入控件错误提示
	 * @param edit		编辑控件
	 * @param color		提示颜色
	 * @param text		提示文字
	 */
	public static void showErrorText(EditText edit, int color, String text) {
		if (edit == null || text == null) {
			return;
		}
		ForegroundColorSpan s = new ForegroundColorSpan(color);
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		// The span covers the whole text, so the entire error popup message is drawn in the given
		// color.
		sb.setSpan(s, 0, text.length(), 0);
		edit.setError(sb);
	}

}

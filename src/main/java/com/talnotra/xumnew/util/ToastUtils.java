/*
 * Shows toasts with the app's own module_toast layout instead of the default toast view. The two
 * methods differ only in taking a string resource id or a plain string. Any missing step, from
 * context to text view, makes them return silently without a toast.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;

/**
 * 	Toast工具类
 */
public class ToastUtils {
	public static void showToastRes(Context context, int duration, int res) {
		if (context == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		if (inflater == null) {
			return;
		}
		// Inflated with a null root because the Toast holds the view itself, not a parent.
		View layout = inflater.inflate(R.layout.module_toast, null);
		if (layout == null) {
			return;
		}
		TextView text = (TextView)layout.findViewById(R.id.module_toast_content);
		// If the layout lacks module_toast_content, no toast is shown at all.
		if (text == null) {
			return;
		}
		text.setText(res);
		Toast toast = new Toast(context);
		toast.setView(layout);
		// duration goes straight to Toast, so callers pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast.setDuration(duration);
		toast.show();
	}
	
	public static void showToast(Context context, int duration, String content) {
		if (context == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		if (inflater == null) {
			return;
		}
		View layout = inflater.inflate(R.layout.module_toast, null);
		if (layout == null) {
			return;
		}
		TextView text = (TextView)layout.findViewById(R.id.module_toast_content);
		if (text == null) {
			return;
		}
		// Same flow as showToastRes, with literal text in place of a resource id.
		text.setText(content);
		Toast toast = new Toast(context);
		toast.setView(layout);
		toast.setDuration(duration);
		toast.show();
	}

}

/*
 * Small numeric helpers: a random four-digit code and a dp-to-pixel conversion.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class CommonUtil {

    /** 生成随机数 */
    public static int randomCode() {
    	// Math.random() is in [0,1), so the result runs from 1000 to 9999.
    	return (int)(Math.random() * 9000 + 1000);
    }
    
    // dp转像素
	public static int dpToPx(Context mContext, float dp) {
		// A null context returns -1 instead of a size.
		if (mContext == null)
			return -1;
		Resources r = mContext.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				metrics);
		// For example, 10 dp at density 2.625 is 26.25, which rounds to 26.
		return Math.round(px);
	}
}

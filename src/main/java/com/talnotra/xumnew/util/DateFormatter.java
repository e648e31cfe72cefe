/*
 * Each call builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 * All methods use the default locale and time zone.
 */
package com.talnotra.xumnew.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化。时间值均为毫秒；format 与 formatForQuery 互为逆运算。
 */
public class DateFormatter {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static String format(long millis) {
		return new SimpleDateFormat(DATE_TIME).format(new Date(millis));
	}

	public static String date() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * @param withSeconds true 时为 HH:mm:ss，否则为 HH:mm
	 */
	public static String time(boolean withSeconds) {
		return new SimpleDateFormat(withSeconds ? "HH:mm:ss" : "HH:mm").format(new Date());
	}

	/**
	 * 照片水印文字：当前时间。
	 */
	public static String watermark() {
		return format(System.currentTimeMillis());
	}

	/**
	 * 把 format 的结果 (yyyy-MM-dd HH:mm:ss) 还原为毫秒；为空或无法解析时返回 0。
	 */
	public static long formatForQuery(String dateTime) {
		if (dateTime == null) {
			return 0;
		}
		try {
			// format followed by formatForQuery drops the milliseconds, so 1500 comes back as
			// 1000.
			return new SimpleDateFormat(DATE_TIME).parse(dateTime).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * 秒数显示为 HH:mm:ss，例如 10 -> 00:00:10。
	 */
	public static String formatSeconds(int seconds) {
		// Hours are not wrapped at 24, so 90061 seconds gives 25:01:01.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}

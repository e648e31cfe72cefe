/*
 * Holds the intent extra key that carries a video save path to MediaRecordActivity.
 */
package com.talnotra.xumnew.util;

public class IntentKeys {

	
	public static String VIDEO_URL_KEY = "video_url";
}

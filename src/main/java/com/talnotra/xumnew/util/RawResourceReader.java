/*
 * Loads a raw resource whole into a string.
 */
package com.talnotra.xumnew.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * 读取Raw下的静态数据
 */
public class RawResourceReader {
	/**
	 * 读取指定raw资源为UTF-8字符串，失败时返回空字符串
	 */
	public static String readRawResource(Context context, int rawId) {
		String ret = "";
		InputStream ins = null;
		try {
			ins = context.getResources().openRawResource(rawId);
			// The buffer is sized from available() and filled by a single read, then decoded as
			// UTF-8.
			byte[] buffer = new byte[ins.available()];
			ins.read(buffer);
			ret = EncodingUtils.getString(buffer, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing happens in finally, so the stream is released on every path; errors only
			// print their stack trace.
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}

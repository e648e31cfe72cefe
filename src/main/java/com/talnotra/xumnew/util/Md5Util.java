/*
 * md5 hashes the UTF-8 bytes of the text and prints the 16 digest bytes as 32 hex characters.
 * encrypt is an alias of md5.
 */
package com.talnotra.xumnew.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，结果为小写十六进制；失败时返回 null。
 */
public class Md5Util {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff yields 0 to 255, so a byte of -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String encrypt(String text) {
		return md5(text);
	}
}

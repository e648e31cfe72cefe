/*
 * Joins strings with "|" and splits such strings back into lists.
 */
package com.talnotra.xumnew.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 	管道符号连接的字符串
 */
public class PipeStrings {
	
	/**
	 * 合并字符串
	 * @param list 待合并的字符
	 * @return 合并的字符串，如P1|P2|P3
	 */
	public static String joinPipe(List<String> list) {
		String s = null;
		if (list == null) {
			return s;
		}
		
		StringBuffer sb = new StringBuffer();
		if (sb == null) {
			return s;
		}
		
		boolean first = true;
		// An empty list gives an empty string, and a null element is appended as "null".
		for (String l : list) {
			if (!first) {
				sb.append("|");
			}
			sb.append(l);
			
			first = false;
		}
		
		s = sb.toString();
		
		return s;
	}
	
	/**
	 * 	按管道符拆分字符串
	 */
	public static List<String> splitPipe(String text) {
		List<String> ret = null;
		if (text == null || text.length() <= 0) {
			return ret;
		}
		
		// The pipe must be escaped in the regex. split drops trailing empty pieces, so "a||b|"
		// gives a, an empty piece and b. Null or empty text returns null, not an empty list.
		String[] array = text.split("\\|");
		if (array == null) {
			return ret;
		}
		
		ret = new ArrayList<String>();
		for (String a : array) {
			ret.add(a);
		}
		return ret;
	}
}

/*
 * Gives the uppercase first letter of a word's first pinyin match.
 */
package com.talnotra.xumnew.pinyin;

import java.util.ArrayList;
import java.util.Iterator;

public class PinyinInitials {

	/**
	 * 获取首个匹配项的首字母（大写）
	 */
	public static String getInitial(String word) {
		ArrayList<PinyinEntry> matchPinyin = PinyinMatcher.getInstance().match(
				word);
		StringBuilder ret = new StringBuilder();
		// Only the first entry is used, since the loop breaks after it; no match gives an empty
		// result.
		if (matchPinyin != null && matchPinyin.size() > 0) {
			Iterator<PinyinEntry> iter = matchPinyin.iterator();
			while (iter.hasNext()) {
				PinyinEntry firstEntry = iter.next();
				// matchType 2 takes the letter from headPinyin, and any other type from
				// fullPinyin; for example, a fullPinyin of "beijing" gives "B".
				if (2 == firstEntry.matchType) {
					ret.append(firstEntry.headPinyin.substring(0, 1));
				} else {
					ret.append(firstEntry.fullPinyin.substring(0, 1));
				}
				break;
			}
		}
		return ret.toString().toUpperCase();
	}
}

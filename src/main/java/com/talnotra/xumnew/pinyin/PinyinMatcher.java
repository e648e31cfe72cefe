/*
 * match builds a single entry per word. It converts each character through pinyin4j and collects
 * both the full reading and its first letter.
 */
package com.talnotra.xumnew.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

/**
 * 汉字转拼音（pinyin4j，多音字取第一个读音，去掉声调）；非汉字原样保留。
 */
public class PinyinMatcher {
	private static PinyinMatcher instance = null;

	public static synchronized PinyinMatcher getInstance() {
		if (instance == null) {
			instance = new PinyinMatcher();
		}
		return instance;
	}

	/**
	 * 返回词的拼音（全拼匹配，matchType 为 1）；词为空时返回空列表。
	 */
	public ArrayList<PinyinEntry> match(String word) {
		ArrayList<PinyinEntry> ret = new ArrayList<PinyinEntry>();
		if (word == null || word.length() <= 0) {
			return ret;
		}
		StringBuilder head = new StringBuilder();
		StringBuilder full = new StringBuilder();
		for (char c : word.toCharArray()) {
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
			// Digits are stripped to drop the tone number, so a reading such as zhong1 becomes
			// zhong and adds z to head. A character with no reading, such as a Latin letter, is
			// kept as it is.
			String pinyin = readings != null && readings.length > 0 ? readings[0]
					.replaceAll("[0-9]", "") : String.valueOf(c);
			head.append(pinyin.charAt(0));
			full.append(pinyin);
		}
		// The list always holds exactly one entry, with type 1, for a non-empty word.
		ret.add(new PinyinEntry(1, head.toString(), full.toString()));
		return ret;
	}
}

/*
 * A plain public holder pairing a match type with one word's initials and full pinyin, built by
 * PinyinMatcher.
 */
package com.talnotra.xumnew.pinyin;

/**
 * 一个词的拼音：fullPinyin 为全拼，headPinyin 为每个字的首字母；matchType 为 2 时取 headPinyin。
 */
public class PinyinEntry {
	public int matchType;
	public String headPinyin;
	public String fullPinyin;

	public PinyinEntry(int matchType, String headPinyin, String fullPinyin) {
		this.matchType = matchType;
		this.headPinyin = headPinyin;
		this.fullPinyin = fullPinyin;
	}
}

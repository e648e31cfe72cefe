package com.talnotra.xumnew.db.model;

/**
 * This class has no getter for code or remark. code, level and sortOrder stay 0 until set. It is
 * not Serializable.
 */
public class CityModel2{
	private int code;
	private String name;
	private String pinyin;
	private int level;
	private int sortOrder;
	private String remark;
	private String parentName;
	public String getName() {
		return name;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getParentName() {
		return parentName;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setParentName(String parentName) {
		this.parentName = parentName;
	}
	public int getLevel() {
		return level;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getSortOrder() {
		return sortOrder;
	}
}

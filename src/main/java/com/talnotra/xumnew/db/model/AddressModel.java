/*
 * Holds one postal address split into province, city, district and street strings, each with its
 * own setter and getter. No field is checked, so any of them may be null.
 */
package com.talnotra.xumnew.db.model;

/**
 * 地址model
 * 
 *
 */
public class AddressModel {
	private String province;//	省级行政区
	private String city;//	市级城市名称
	private String district;//	县级行政区名称
	private String street;//	街道名称
	
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	
	

}

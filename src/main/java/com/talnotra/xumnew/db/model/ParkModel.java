/*
 * Carries one parking lot's position, name and berth counts. Coordinates are kept as strings and
 * counts as ints.
 */
package com.talnotra.xumnew.db.model;

/**
 * This class has no getter for id or remark. id, berths and freeBerths stay 0 until set. It is
 * not Serializable.
 */
public class ParkModel{
	private int id;
	private String longitude;
	private String latitude;
	/**
	 * berths and freeBerths are set independently, and nothing here keeps freeBerths at or below
	 * berths.
	 */
	private int berths;
	private int freeBerths;
	private String remark;
	private String name;
	public String getLongitude() {
		return longitude;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Stored as given, with no parsing or range check, so malformed coordinates surface only where
	 * they are read as numbers.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setBerths(int berths) {
		this.berths = berths;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getName() {
		return name;
	}
	public void setFreeBerths(int freeBerths) {
		this.freeBerths = freeBerths;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getBerths() {
		return berths;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getFreeBerths() {
		return freeBerths;
	}
}

/*
 * Holds one city row. Aliased getters let different callers read the same nine fields under their
 * own names. Equality and hashing rest on cityId alone, so the model behaves consistently in lists
 * and hash-based collections.
 */
package com.talnotra.xumnew.db.model;

/**
 * Entity of the "city" table (CityModelDao). The parser and the screens use other names for the
 * same columns: name = cityName, id = cityId, parentId = belongcityId, type = grade,
 * code = areacode, initial/firstLetter/pinyin = namesort, url = cityUrl. Equal when the ids are.
 */
public class CityModel {
	/**
	 * Boxed, so it is null for a row not yet given an id. equals treats a null id as equal to
	 * nothing, not even the same object.
	 */
	private Long cityId;
	private String cityName;
	private String grade;
	private String areacode;
	private String zipcode;
	private Long belongcityId;
	private String cityUrl;
	private String parkingUrl;
	private String namesort;

	public CityModel() {
	}

	public CityModel(Long cityId, String cityName, String grade, String areacode, String zipcode,
			Long belongcityId, String cityUrl, String parkingUrl, String namesort) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.grade = grade;
		this.areacode = areacode;
		this.zipcode = zipcode;
		this.belongcityId = belongcityId;
		this.cityUrl = cityUrl;
		this.parkingUrl = parkingUrl;
		this.namesort = namesort;
	}

	public Long getCityId() {
		return cityId;
	}
	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}
	/**
	 * Unboxes cityId, so a null id throws NullPointerException here, while getCityId returns null.
	 */
	public long getId() {
		return cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public String getName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getGrade() {
		return grade;
	}
	public String getType() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getAreacode() {
		return areacode;
	}
	public String getCode() {
		return areacode;
	}
	/**
	 * Setter names do not follow the field names: setAreaCode, setZipCode, setBelongCityId, setUrl
	 * and setInitial write areacode, zipcode, belongcityId, cityUrl and namesort.
	 */
	public void setAreaCode(String areacode) {
		this.areacode = areacode;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipCode(String zipcode) {
		this.zipcode = zipcode;
	}
	public Long getBelongcityId() {
		return belongcityId;
	}
	public Long getParentId() {
		return belongcityId;
	}
	public void setBelongCityId(Long belongcityId) {
		this.belongcityId = belongcityId;
	}
	public String getCityUrl() {
		return cityUrl;
	}
	public void setUrl(String cityUrl) {
		this.cityUrl = cityUrl;
	}
	public String getParkingUrl() {
		return parkingUrl;
	}
	public void setParkingUrl(String parkingUrl) {
		this.parkingUrl = parkingUrl;
	}
	public String getNamesort() {
		return namesort;
	}
	/**
	 * getInitial, getFirstLetter and getPinyin all read the single stored namesort, so setInitial
	 * changes all four getters at once.
	 */
	public String getInitial() {
		return namesort;
	}
	public String getFirstLetter() {
		return namesort;
	}
	public String getPinyin() {
		return namesort;
	}
	public void setInitial(String namesort) {
		this.namesort = namesort;
	}

	/** Shown as the name in the pickers' list adapters. */
	@Override
	public String toString() {
		// Returns null when cityName is unset.
		return cityName;
	}

	/** The same city read by separate queries is one entry for List.indexOf. */
	@Override
	public boolean equals(Object o) {
		return o instanceof CityModel && cityId != null && cityId.equals(((CityModel) o).cityId);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: equal ids give equal hashes, and every model with a null id
		// hashes to 0.
		return cityId == null ? 0 : cityId.hashCode();
	}
}

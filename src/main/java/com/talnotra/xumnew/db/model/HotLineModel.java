package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * id is a nullable Long, so null can mean not yet stored. cityId is a primitive int and defaults to
 * 0.
 */
public class HotLineModel implements Serializable {

	private Long id;
	private int cityId;
	private String department;
	private String phoneNumber;

	public HotLineModel() {
	}

	public HotLineModel(Long id, int cityId, String department, String phoneNumber) {
		this.id = id;
		this.cityId = cityId;
		this.department = department;
		this.phoneNumber = phoneNumber;
	}

	public Long getId() {
		return id;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public int getCityId() {
		return cityId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDepartment() {
		return department;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

}

/*
 * Carries one project entry: numeric id, optional projectCode, city and user ids, sort order,
 * address and remark text, coordinates as strings, upload and update times as text, flow id,
 * project type and image URL. The full constructor or the setters fill it, and the getters return
 * the values unchanged, so any parsing of coordinates or times happens in the caller.
 */
package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * 案例列表Model
 * 
 *
 */
public class ProjectModel implements Serializable{
	/**
	 * This id is a primitive long, so unlike the Long ids of the other models it can never be null
	 * and reads as 0 until set.
	 */
	private long id;
	/**
	 * projectCode is an Integer and may be null, unlike the other numeric fields.
	 */
	private Integer projectCode;
	private long cityId;
	private long userId;
	/**
	 * sortOrder is not a constructor argument, so a project built with the full constructor keeps
	 * sortOrder 0 until setSortOrder is called.
	 */
	private int sortOrder;//排序数
	private String addressInfo;
	private String remarksInfo;
	/**
	 * Longitude and latitude stay strings; nothing here checks that they hold numbers.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Both time fields are free text, with no format enforced.
	 */
	private String uploadTime;
	private int flowId;
	private int projectType;
	private String imageUrl;
	private String updateTime;
	
	
	public ProjectModel() {
		super();
	}
	/**
	 * Sets every field except sortOrder. projectCode may be passed as null, and getProjectCode
	 * then returns null rather than 0.
	 */
	public ProjectModel(long id, Integer projectCode, long cityId,
			long userId, String addressInfo, String remarksInfo, String longitude,
			String latitude, String uploadTime, int flowId, int projectType,
			String imageUrl, String updateTime) {
		super();
		this.id = id;
		this.projectCode = projectCode;
		this.cityId = cityId;
		this.userId = userId;
		this.addressInfo = addressInfo;
		this.remarksInfo = remarksInfo;
		this.longitude = longitude;
		this.latitude = latitude;
		this.uploadTime = uploadTime;
		this.flowId = flowId;
		this.projectType = projectType;
		this.imageUrl = imageUrl;
		this.updateTime = updateTime;
	}
	public long getId() {
		return id;
	}
	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setProjectCode(Integer projectCode) {
		this.projectCode = projectCode;
	}
	public void setAddressInfo(String addressInfo) {
		this.addressInfo = addressInfo;
	}
	public Integer getProjectCode() {
		return projectCode;
	}
	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}
	public void setCityId(long cityId) {
		this.cityId = cityId;
	}
	public void setRemarksInfo(String remarksInfo) {
		this.remarksInfo = remarksInfo;
	}
	public long getCityId() {
		return cityId;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public long getUserId() {
		return userId;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getAddressInfo() {
		return addressInfo;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public String getRemarksInfo() {
		return remarksInfo;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public int getFlowId() {
		return flowId;
	}
	public int getProjectType() {
		return projectType;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	
}

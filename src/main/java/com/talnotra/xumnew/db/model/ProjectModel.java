package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * 案例列表Model
 * 
 *
 */
public class ProjectModel implements Serializable{
	/**
	 * id is a primitive long, so an unset id reads as 0 rather than null.
	 */
	private long id;
	/**
	 * status is an Integer and may be null, unlike the other numeric fields.
	 */
	private Integer status;//状态
	/**
	 * createTime and updateTime are raw long values, and this class fixes no unit for them.
	 */
	private long createTime;//创建时间
	private long updateTime;//更新时间
	private int sortOrder;//排序数
	private String name;//案例名称
	private String description;//案例描述
	private String manager;//案例负责人
	private String address;//案例位置
	private String phone;//负责人电话
	private int progress;//案例进度
	private int category;//案例类别
	private String coverUrl;//案例封面图
	private String remark;
	
	
	public ProjectModel() {
		super();
	}
	/**
	 * sortOrder is not a constructor argument. It stays 0 until setSortOrder is called.
	 */
	public ProjectModel(long id, Integer status, long createTime,
			long updateTime, String name, String description, String manager,
			String address, String phone, int progress, int category,
			String coverUrl, String remark) {
		super();
		this.id = id;
		this.status = status;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.name = name;
		this.description = description;
		this.manager = manager;
		this.address = address;
		this.phone = phone;
		this.progress = progress;
		this.category = category;
		this.coverUrl = coverUrl;
		this.remark = remark;
	}
	public long getId() {
		return id;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getStatus() {
		return status;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setManager(String manager) {
		this.manager = manager;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getName() {
		return name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDescription() {
		return description;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public String getManager() {
		return manager;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getAddress() {
		return address;
	}
	public String getPhone() {
		return phone;
	}
	public int getProgress() {
		return progress;
	}
	public int getCategory() {
		return category;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public String getRemark() {
		return remark;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	
}

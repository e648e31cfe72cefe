package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * userId and cityId are nullable Longs. type, status, readCount and priority are ints that default
 * to 0.
 */
public class NoticeModel implements Serializable {

	private Long id;
	private Long userId;
	private int type;
	private Long cityId;
	private String title;
	private String content;
	/**
	 * publishDate is a plain string with no format enforced here.
	 */
	private String publishDate;
	private int status;
	private int readCount; //阅读数
	private int priority;

	public NoticeModel() {
	}

	/**
	 * priority is not a constructor argument. It stays 0 until setPriority is called.
	 */
	public NoticeModel(Long id, Long userId, int type, Long cityId,
			String title, String content, String publishDate, int status,int readCount) {
		this.id = id;
		this.userId = userId;
		this.type = type;
		this.cityId = cityId;
		this.title = title;
		this.content = content;
		this.publishDate = publishDate;
		this.status = status;
		this.readCount = readCount;
	}

	public Long getId() {
		return id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}
	
	public Long getCityId() {
		return cityId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public int getStatus() {
		return status;
	}

	public int getReadCount() {
		return readCount;
	}
	
	public int getPriority() {
		return priority;
	}

}

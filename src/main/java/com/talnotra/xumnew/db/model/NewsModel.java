/*
 * Carries one news item: a nullable id, title, time text, content, picture URL and an int type.
 * The constructor or the setters fill it, and the getters read it back.
 */
package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * time is kept as text, and nothing here parses or checks it. type is a primitive int, so
 * an unset type reads as 0.
 */
public class NewsModel implements Serializable {

	/**
	 * This is a Long rather than a long, so an item with no id yet holds null instead of 0.
	 */
	private Long id;
	private String title;
	private String time;
	private String content;
	private String picUrl;
	private int type;

	public NewsModel() {
	}

	/**
	 * Sets every field; pass null for id when no id has been assigned yet.
	 */
	public NewsModel(Long id, String title, String time, String content,
			String picUrl, int type) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.content = content;
		this.picUrl = picUrl;
		this.type = type;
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

	public String getTitle() {
		return title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public int getType() {
		return type;
	}

}

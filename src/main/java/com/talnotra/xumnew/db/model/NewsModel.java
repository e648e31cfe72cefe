package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * publishDate is kept as text, and nothing here parses or checks it. status is a primitive int, so
 * an unset status reads as 0.
 */
public class NewsModel implements Serializable {

	private Long id;
	private String title;
	private String content;
	private String publishDate;
	private String source;
	private int status;

	public NewsModel() {
	}

	/**
	 * This constructor sets every field, so none is left at its default.
	 */
	public NewsModel(Long id, String title, String content, String publishDate,
			String source, int status) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.publishDate = publishDate;
		this.source = source;
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}

	public int getStatus() {
		return status;
	}

}

/*
 * Carries one notice: its own local id, the separate noticeId, a type code, the mctime value,
 * title, content, url, and the user, project and flow ids it belongs to. Values go in through the
 * constructor (which takes everything but flowId) or the setters, and come out through the getters
 * unchanged; nothing is checked or converted.
 */
package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * noticeId and mctime are nullable Longs. type, userId, projectId and flowId are ints that default
 * to 0.
 */
public class NoticeModel implements Serializable {

	/**
	 * Distinct from noticeId: id is this object's own key and may be null before one is assigned,
	 * while noticeId is kept exactly as given.
	 */
	private Long id;
	private Long noticeId;
	private int type;
	private Long mctime;
	private String title;
	private String content;
	/**
	 * url is a plain string with no format enforced here.
	 */
	private String url;
	private int userId;
	private int projectId;
	private int flowId;

	/**
	 * Leaves every field at its default, null for objects and 0 for ints, for code that fills the
	 * object through setters.
	 */
	public NoticeModel() {
	}

	/**
	 * flowId is not a constructor argument. It stays 0 until setFlowId is called.
	 */
	public NoticeModel(Long id, Long noticeId, int type, Long mctime,
			String title, String content, String url, int userId,int projectId) {
		this.id = id;
		this.noticeId = noticeId;
		this.type = type;
		this.mctime = mctime;
		this.title = title;
		this.content = content;
		this.url = url;
		this.userId = userId;
		this.projectId = projectId;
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
	
	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setMctime(Long mctime) {
		this.mctime = mctime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}
	
	public Long getMctime() {
		return mctime;
	}

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public int getUserId() {
		return userId;
	}

	public int getProjectId() {
		return projectId;
	}
	
	public int getFlowId() {
		return flowId;
	}

}

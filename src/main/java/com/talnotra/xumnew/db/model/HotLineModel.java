package com.talnotra.xumnew.db.model;

import java.io.Serializable;

/**
 * id is a nullable Long, so null can mean not yet stored. type is a primitive int and defaults to
 * 0.
 */
public class HotLineModel implements Serializable {

	private Long id;
	private int type;
	private String title;
	private String number;

	public HotLineModel() {
	}

	public HotLineModel(Long id, int type, String title, String number) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.number = number;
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

	public int getType() {
		return type;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public String getNumber() {
		return number;
	}

}

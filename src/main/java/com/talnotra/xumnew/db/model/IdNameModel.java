/*
 * Pairs an int code with a name string; code stays 0 until set.
 */
package com.talnotra.xumnew.db.model;

public class IdNameModel{
	private int code;
	private String name;
	
	public String getName() {
		return name;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
}

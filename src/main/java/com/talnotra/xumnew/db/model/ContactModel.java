/*
 * Holds a contact's name, phone and email as plain strings behind setters and getters, with no
 * validation, so any of them may be null.
 */
package com.talnotra.xumnew.db.model;

public class ContactModel {
	private String name;	// 姓名
	private String phone;	// 电话
	private String email;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	
	
}

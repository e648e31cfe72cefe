/*
 * Carries one user record: a nullable userId key, account, password and profile strings, level,
 * score, city and a token. The full constructor fills everything except token, and the setters and
 * getters copy values in and out unchanged. UserModelDao stores every field but token, which has
 * no column in its table.
 */
package com.talnotra.xumnew.db.model;

public class UserModel {
	/**
	 * This is a Long so a new user can hold null; UserModelDao uses it as the row key and fills it
	 * in after the insert.
	 */
	private Long userId;
	private String account;
	private String password;
	private String nickname;
	private String phone;
	private String realName;
	private String address;
	private String email;
	private String headerUrl;
	/**
	 * userLevel, score and city are primitives, so they read as 0 when not set, which fits the NOT
	 * NULL columns in UserModelDao.
	 */
	private int userLevel;
	private int score;
	private long city;
	private String token;
	
	public UserModel(){
		super();
	}
	/**
	 * Takes every field except token, which stays null until setToken is called. account and
	 * password must be non-null if the object is to be stored.
	 */
	public UserModel(Long userId, String account, String password,
			String nickname, String phone, String realName, String address,
			String email, String headerUrl, int userLevel, int score, long city) {
		super();
		this.userId = userId;
		this.account = account;
		this.password = password;
		this.nickname = nickname;
		this.phone = phone;
		this.realName = realName;
		this.address = address;
		this.email = email;
		this.headerUrl = headerUrl;
		this.userLevel = userLevel;
		this.score = score;
		this.city = city;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}
	public void setCity(long city) {
		this.city = city;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getAccount() {
		return account;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPassword() {
		return password;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getNickname() {
		return nickname;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhone() {
		return phone;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getRealName() {
		return realName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getEmail() {
		return email;
	}
	public void setHeaderUrl(String headerUrl) {
		this.headerUrl = headerUrl;
	}
	public String getHeaderUrl() {
		return headerUrl;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	public int getUserLevel() {
		return userLevel;
	}
	public int getScore() {
		return score;
	}
	public long getCity() {
		return city;
	}
	public String getToken() {
		return token;
	}
	
}

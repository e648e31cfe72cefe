/*
 * Records a syncTime long for each user and table name, with a nullable id that TimeStampModelDao
 * uses as the key.
 */
package com.talnotra.xumnew.db.model;

public class TimeStampModel {

	/**
	 * null here means no key yet; the DAO then lets SQLite pick one and writes it back after the
	 * insert.
	 */
	private Long id;
	private long userId;
	private String tableName; 
	private long syncTime;
	
	public TimeStampModel(){
		super();
	}
	
	public TimeStampModel(Long id, long userId, String tableName, long syncTime){
		super();
		this.id = id;
		this.userId = userId;
		this.tableName = tableName;
		this.syncTime = syncTime;
	}
	
	public Long getId() {
		return id;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public long getUserId() {
		return userId;
	}
	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}
	public String getTableName() {
		return tableName;
	}
	public long getSyncTime() {
		return syncTime;
	}
	
	
}

/*
 * Keeps three notification settings as strings, exactly as set, with no parsing or validation.
 */
package com.IN12.IVMS.bean.initAppInfo;

/**
 * 通知设置
 */
public class AlarmNotify {

	/**
	 * All three start null and are held only as text, so nothing here gives them an on or off
	 * meaning.
	 */
	private String apnsPush;
	
	private String appNotify;
	
	private String appRedNote;
	
	public void setApnsPush(String apnsPush) {
		this.apnsPush = apnsPush;
	}
	
	public String getApnsPush() { return apnsPush; }
	
	public void setAppNotify(String appNotify) { this.appNotify = appNotify; }
	
	public String getAppNotify() { return appNotify; }
	
	public void setAppRedNote(String appRedNote) { this.appRedNote = appRedNote; }
	
	public String getAppRedNote() { return appRedNote; }
}

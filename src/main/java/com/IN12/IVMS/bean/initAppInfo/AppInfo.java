/*
 * Gathers app settings: two integer fields, nested AlarmNotify and InviewUser objects, and several
 * settings kept as strings. Each setter only stores its value and each getter returns it, so
 * nested objects are shared by reference and nothing is validated.
 */
package com.IN12.IVMS.bean.initAppInfo;

public class AppInfo {

	/**
	 * userType and currentLanguage default to 0, so a stored 0 cannot be told apart from a value
	 * that was never set.
	 */
	private int userType;
	
	private int currentLanguage;
	
	/**
	 * Both nested objects stay null until set; a chained call such as
	 * getAlarmNotify().getApnsPush() throws a NullPointerException before that.
	 */
	private AlarmNotify alarmNotify;
	
	private InviewUser inviewUser;
	
	/**
	 * These string settings stay null until set; nothing here converts them to booleans or checks
	 * their text.
	 */
	private String isHardDecod;
	
	private String autoPlayFavoriteDevice;
	
	private String phoneFlowUseAlert;
	
	private String videoFlowShow;
	
	private String videoBottomBarText;
	
	public void setUserType(int userType) { this.userType = userType; }
	
	public int getUserType() { return userType; }
	
	public void setCurrentLanguage(int currentLanguage) { this.currentLanguage = currentLanguage; }
	
	public int getCurrentLanguage() { return currentLanguage; }
	
	public void setAlarmNotify(AlarmNotify alarmNotify) { this.alarmNotify = alarmNotify; }
	
	public AlarmNotify getAlarmNotify() { return alarmNotify; }
	
	public void setInviewUser(InviewUser inviewUser) { this.inviewUser = inviewUser; }
	
	public InviewUser getInviewUser() { return inviewUser; }
	
	public void setIsHardDecod(String isHardDecod) { this.isHardDecod = isHardDecod; }
	
	public String getIsHardDecod() { return isHardDecod; }
	
	public void setAutoPlayFavoriteDevice(String autoPlayFavoriteDevice) { this.autoPlayFavoriteDevice = autoPlayFavoriteDevice; }
	
	public String getAutoPlayFavoriteDevice() { return autoPlayFavoriteDevice; }
	
	public void setPhoneFlowUseAlert(String phoneFlowUseAlert) { this.phoneFlowUseAlert = phoneFlowUseAlert; }
	
	public String getPhoneFlowUseAlert() { return phoneFlowUseAlert; }
	
	public void setVideoFlowShow(String videoFlowShow) { this.videoFlowShow = videoFlowShow; }
	
	public String getVideoFlowShow() { return videoFlowShow; }

	public void setVideoBottomBarText(String videoBottomBarText) {
		this.videoBottomBarText = videoBottomBarText;
	}
	
	public String getVideoBottomBarText(){ return videoBottomBarText; }
}

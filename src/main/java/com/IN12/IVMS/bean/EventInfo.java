/*
 * Mutable event record: device and channel IDs, an integer result, an optional wifi data string
 * and a window id. Only the channel ID has no getter, so it can be written but not read back here.
 */
package com.IN12.IVMS.bean;

/**
 * 设备回调事件, carried in Message.obj from setEventInfo to the window's handler
 */
public class EventInfo {

	private String deviceID;

	private int channelID;

	private int returnResult;

	private String wifiData;

	private int windowId;

	public void setDeviceID(String deviceID) { this.deviceID = deviceID; }

	public String getDeviceID() { return deviceID; }

	public void setChannelID(int channelID) { this.channelID = channelID; }

	public void setReturnResult(int returnResult) { this.returnResult = returnResult; }

	public int getReturnResult() { return returnResult; }

	public void setWifiData(String wifiData) { this.wifiData = wifiData; }

	public String getWifiData() { return wifiData; }

	public void setWindowId(int windowId) { this.windowId = windowId; }

	public int getWindowId() { return windowId; }
}

/*
 * One channel within a group: device ID, channel ID, name, device type and status. Only ID and
 * ChannelID have setters; name, type and status come solely from parsed JSON.
 */
package com.IN12.IVMS.bean;

/**
 * 分组里的一个通道
 */
public class GroupInfo {

	private String ID;

	/**
	 * Kept as a String, as in the group JSON.
	 */
	private String ChannelID;

	private String NickName;

	private int DeviceType;

	private int Status;

	public void setID(String ID) { this.ID = ID; }

	public String getID() { return ID; }

	public void setChannelID(String ChannelID) { this.ChannelID = ChannelID; }

	public String getChannelID() { return ChannelID; }

	public String getNickName() { return NickName; }

	public int getDeviceType() { return DeviceType; }

	public int getStatus() { return Status; }
}

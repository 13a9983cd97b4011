/*
 * Read-only holder for one alarm: type codes, source id, device and channel names, and time. It
 * has getters only, so its fields are filled solely by JSON deserialization.
 */
package com.IN12.IVMS.bean;

/**
 * 报警信息 (alarm JSON from the device SDK and the web page)
 */
public class AlarmInfo {

	private int major_type;

	private int minor_type;

	private int src_id;

	private String device_id;

	private String nickname;

	private String channelNickname;

	private String time;

	public int getMajor_type() { return major_type; }

	public int getMinor_type() { return minor_type; }

	public int getSrc_id() { return src_id; }

	public String getDevice_id() { return device_id; }

	public String getNickname() { return nickname; }

	public String getChannelNickname() { return channelNickname; }

	public String getTime() { return time; }
}

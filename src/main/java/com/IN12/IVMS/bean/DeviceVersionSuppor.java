package com.IN12.IVMS.bean;

/**
 * 设备支持的功能 (JSON from getDeviceIsSuppert)
 */
public class DeviceVersionSuppor {

	private boolean videoSpeed;

	public boolean getVideoSpeed() { return videoSpeed; }
}

/*
 * Read-only holder of a single channel ID, filled from parsed JSON.
 */
package com.IN12.IVMS.bean;

/**
 * 预览时选中的通道
 */
public class ChannelInfo {

	private int ID;

	public int getID() { return ID; }
}

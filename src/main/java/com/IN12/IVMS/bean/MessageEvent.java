/*
 * Event payload: an action code, readable through getFLAG, plus device and channel IDs that can be
 * set but not read.
 */
package com.IN12.IVMS.bean;

/**
 * EventBus message; FLAG says what happened
 */
public class MessageEvent {

	private int FLAG;

	private String deviceID;

	private int channeleID;

	public void setFLAG(int FLAG) { this.FLAG = FLAG; }

	public int getFLAG() { return FLAG; }

	public void setDeviceID(String deviceID) { this.deviceID = deviceID; }

	public void setChanneleID(int channeleID) { this.channeleID = channeleID; }
}

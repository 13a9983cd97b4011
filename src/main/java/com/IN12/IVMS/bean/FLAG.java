/*
 * Distinct int codes that tell MessageEvent receivers which action occurred.
 */
package com.IN12.IVMS.bean;

/**
 * MessageEvent flags
 */
public class FLAG {

	public static final int OPEN_VIDEO = 1;

	public static final int REMOVE_CHANNEL = 2;
}

/*
 * Plain holder with public lunar year, month, day and isLeap fields.
 */
package com.IN12.IVMS.calendar.model;

public class Lunar {

	public int lunarYear;

	public int lunarMonth;

	public int lunarDay;

	public boolean isLeap;
}

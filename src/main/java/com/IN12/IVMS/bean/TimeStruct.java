/*
 * Mutable date-time made of six int fields, created empty and filled by setters, or set all at
 * once by the six-argument constructor.
 */
package com.IN12.IVMS.bean;

/**
 * 时间 (month 1-12); getCurrentVideoTime builds one on the native side
 */
public class TimeStruct {

	private int year;

	private int month;

	private int day;

	private int hour;

	private int minute;

	private int second;

	public TimeStruct() {
	}

	/**
	 * Arguments go in year, month, day, hour, minute, second order with no range checks; a month
	 * of 13 or an hour of 25 is stored unchanged.
	 */
	public TimeStruct(int year, int month, int day, int hour, int minute, int second) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public void setYear(int year) { this.year = year; }

	public int getYear() { return year; }

	public void setMonth(int month) { this.month = month; }

	public int getMonth() { return month; }

	public void setDay(int day) { this.day = day; }

	public int getDay() { return day; }

	public void setHour(int hour) { this.hour = hour; }

	public int getHour() { return hour; }

	public void setMinute(int minute) { this.minute = minute; }

	public int getMinute() { return minute; }

	public void setSecond(int second) { this.second = second; }

	public int getSecond() { return second; }
}

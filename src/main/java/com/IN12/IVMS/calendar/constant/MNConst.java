/*
 * Holds the calendar log tag and two shared date formats, one for full dates and one for
 * year-month.
 */
package com.IN12.IVMS.calendar.constant;

import java.text.SimpleDateFormat;

public class MNConst {

	public static final String TAG = "MNCalendar";
	
	public static final SimpleDateFormat sdf_yyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat sdf_yyyy_MM = new SimpleDateFormat("yyyy-MM");

}

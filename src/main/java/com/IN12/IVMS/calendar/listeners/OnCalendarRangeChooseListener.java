package com.IN12.IVMS.calendar.listeners;

import java.util.Date;

/**
 * 日期范围选择事件.
 */
public interface OnCalendarRangeChooseListener {

	/**
	 * 用户选择的日期
	 *
	 * @param date 用户选择的当前日期
	 */
	void onRangeDate(Date date);

}

package com.IN12.IVMS.calendar.listeners;

import java.util.Date;

/**
 * 翻页改变时的回调
 */
public interface OnCalendarChangeListener {

	/**
	 * 当翻页时的回调
	 *
	 * @param pageMonth 当前翻页到的日期
	 */
	void onPageChange(Date pageMonth);

}

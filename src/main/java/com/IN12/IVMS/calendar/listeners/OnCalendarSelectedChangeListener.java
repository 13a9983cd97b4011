package com.IN12.IVMS.calendar.listeners;

import java.util.Calendar;

/**
 * 选择日期改变时的回调
 */
public interface OnCalendarSelectedChangeListener {

	/**
	 * 当选择日期改变时的回调
	 *
	 * @param calendar 当前选择的日期
	 */
	void onSelectedChange(Calendar calendar);

}

package com.IN12.IVMS.calendar.listeners;

import java.util.Date;

/**
 * 点击回调事件
 */
public interface OnCalendarItemClickListener {
	/**
	 * 当被点击时的回调
	 *
	 * @param date 被点击的当前日期
	 */
	void onClick(Date date);

	/**
	 * 当被长按时的回调
	 *
	 * @param date 被长按的当前日期
	 */
	void onLongClick(Date date);
}

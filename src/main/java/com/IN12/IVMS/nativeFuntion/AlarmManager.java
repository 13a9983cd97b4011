/*
 * Alarm operations declared native, with no Java logic; the JNI library must be loaded before any
 * call, or it throws UnsatisfiedLinkError.
 */
package com.IN12.IVMS.nativeFuntion;

public class AlarmManager {
	public native void stopAlarmStatusThread();
	public native int deleteAllAlarm();
	public native int getUnreadNumber();
	public native String getRecentAlarmFromDB(String strNodeID, int count); // 从数据库获取最近的告警数据
	public native int setUnreadToRead();//设置消息全部为已读
	public native String getAlarmSearchFromDevice(String strNodeID, int channelId, String strFromTime, String strToTime, int type);
}

/*
 * Mutable timeline segment: begin and end TimeStruct values plus an alarm flag. The TimeStructs
 * are stored by reference, so changing one after setting it also changes this segment.
 */
package com.IN12.IVMS.bean;

/**
 * 时间轴上的一段录像
 */
public class RecordTimeSegment {

	private TimeStruct recordBeginTime;

	private TimeStruct recordEndTime;

	private boolean alarmRecordFlag;

	public void setRecordBeginTime(TimeStruct recordBeginTime) { this.recordBeginTime = recordBeginTime; }

	public TimeStruct getRecordBeginTime() { return recordBeginTime; }

	public void setRecordEndTime(TimeStruct recordEndTime) { this.recordEndTime = recordEndTime; }

	public TimeStruct getRecordEndTime() { return recordEndTime; }

	public void setAlarmRecordFlag(boolean alarmRecordFlag) { this.alarmRecordFlag = alarmRecordFlag; }

	public boolean isAlarmRecordFlag() { return alarmRecordFlag; }
}

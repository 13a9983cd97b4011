/*
 * Read-only wrapper around a list of attendance pushes; each non-static inner message holds a
 * time, a person name and a state kept as a string.
 */
package com.IN12.IVMS.bean.AlarmPushType;

import java.util.List;

/**
 * 人员考勤动态数据
 */
public class AttandencePersonMessageList {

	private List<AttandencePersonMessage> messageList;

	public List<AttandencePersonMessage> getMessageList() { return messageList; }

	public class AttandencePersonMessage {

		//推送时间
		private String time;
		//人员姓名
		private String name;
		//考勤状态 1-9
		private String attendance_state;

		public String getTime() { return time; }

		public String getName() { return name; }

		public String getAttendance_state() { return attendance_state; }
	}
}

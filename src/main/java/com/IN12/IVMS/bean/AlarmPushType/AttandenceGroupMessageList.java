/*
 * Holds a list of attendance-group messages, each a flat set of string fields with paired setters
 * and getters and no logic between them. The outer object only stores and returns the list
 * reference it was given, so callers share that list rather than a copy. Message entries are a
 * non-static inner class, so each one can only be created through an instance of the outer holder.
 */
package com.IN12.IVMS.bean.AlarmPushType;

import java.util.List;

/**
 * 定时出勤动态数据
 */
public class AttandenceGroupMessageList {

	/**
	 * Stays null until setMessageList is called; getMessageList then hands back that same
	 * reference, so changes made by a caller show up here.
	 */
	private List<AttandenceGroupMessage> messageList;
	
	public void setMessageList(List<AttandenceGroupMessage> messageList) { this.messageList = messageList; }

	public List<AttandenceGroupMessage> getMessageList() { return messageList; }
	
	/**
	 * Being non-static, an instance needs an enclosing holder, e.g. holder.new
	 * AttandenceGroupMessage(); creating one this way does not add it to that holder's list.
	 */
	public class AttandenceGroupMessage{
		
		//推送上次时间
		private String time;
		//考勤组
		private String attendance_group;
		//本次迟到的考勤组
		private String late= null;
		//本次早退的考勤组
		private String leave_early= null;
		//本次正常签到的考勤组
		private String normal_clock_in= null;
		//本次正常签退的考勤组
		private String normal_clock_out = null;
		//本次旷工的考勤组
		private String absent = null;
		//本次未签到的考勤组
		private String no_clock_in= null;
		//本次未签退的考勤组
		private String no_clock_out= null;		
		
		
		
		/**
		 * time and attendance_group also start as null, because Java leaves uninitialised String
		 * fields null, so the explicit null initialisers on the other fields change nothing.
		 */
		public void setTime(String time) { this.time = time; }

		public String getTime() { return time; }
		
		public void setAttendance_group(String attendance_group) { this.attendance_group = attendance_group; }

		public String getAttendance_group() { return attendance_group; }
		
		public void setLate(String late) { this.late = late; }

		public String getLate() { return late; }
		
		public void setLeave_early(String leave_early) { this.leave_early = leave_early; }

		public String getLeave_early() { return leave_early; }
		
		public void setNormal_clock_in(String normal_clock_in) { this.normal_clock_in = normal_clock_in; }

		public String getNormal_clock_in() { return normal_clock_in; }
		
		public void setAbsent(String absent) { this.absent = absent; }

		public String getAbsent() { return absent; }
		
		public void setNormal_clock_out(String normal_clock_out) { this.normal_clock_out = normal_clock_out; }

		public String getNormal_clock_out() { return normal_clock_out; }
		
		public void setNo_clock_in(String no_clock_in) { this.no_clock_in = no_clock_in; }

		public String getNo_clock_in() { return no_clock_in; }
		
		public void setNo_clock_out(String no_clock_out) { this.no_clock_out = no_clock_out; }

		public String getNo_clock_out() { return no_clock_out; }
		
		
		
		
	}
	
}

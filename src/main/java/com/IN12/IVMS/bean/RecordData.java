/*
 * Read-only list of one day's recording segments; each non-static inner entry holds start and end
 * time strings and an alarm flag.
 */
package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 一天的录像段 (JSON from getDayRecordList: {"data":[{"s_time","e_time","is_alarm"}]})
 */
public class RecordData {

	private List<Data> data;

	public List<Data> getData() { return data; }

	public class Data {

		//"yyyy-MM-dd HH:mm:ss"
		private String s_time;

		private String e_time;

		private boolean is_alarm;

		public String getS_time() { return s_time; }

		public String getE_time() { return e_time; }

		public boolean getIs_alarm() { return is_alarm; }
	}
}

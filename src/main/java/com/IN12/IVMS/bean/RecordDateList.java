package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 有录像的日期 (JSON from getRecordDateList: {"data":["yyyy-MM-dd",...]}), read by the calendar
 */
public class RecordDateList {

	private List<String> data;

	public List<String> getData() { return data; }
}

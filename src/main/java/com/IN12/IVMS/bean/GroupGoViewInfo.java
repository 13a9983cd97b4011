/*
 * Read-only list of group channels to preview, filled from parsed JSON.
 */
package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 分组预览请求: {"devices":[GroupInfo...]}
 */
public class GroupGoViewInfo {

	private List<GroupInfo> devices;

	public List<GroupInfo> getDevices() { return devices; }
}

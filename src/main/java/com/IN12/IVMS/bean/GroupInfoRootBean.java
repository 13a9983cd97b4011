/*
 * Write-only payload for creating a group: set a name and a member list, then serialize it.
 */
package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 新建分组: {"name":..,"devices":[GroupInfo...]}
 */
public class GroupInfoRootBean {

	private String name;

	private List<GroupInfo> devices;

	public void setName(String name) { this.name = name; }

	public void setDevices(List<GroupInfo> devices) { this.devices = devices; }
}

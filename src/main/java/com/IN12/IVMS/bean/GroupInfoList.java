/*
 * Saved group with its ID, a renamable name and its member channels; only the name can be changed
 * after parsing.
 */
package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 收藏分组 (one entry of GroupManager.getGroupList)
 */
public class GroupInfoList {

	private String ID;

	private String name;

	private List<GroupInfo> devices;

	public String getID() { return ID; }

	public void setName(String name) { this.name = name; }

	public String getName() { return name; }

	public List<GroupInfo> getDevices() { return devices; }
}

/*
 * Wraps a list of GroupList entries, stored and returned by reference.
 */
package com.IN12.IVMS.bean.SunViewT5;

import java.util.List;

public class Data {
	
	/**
	 * Field and type share the name GroupList; as a generic argument it still resolves to the
	 * type.
	 */
	private List<GroupList> GroupList;
	
	public void setGroupList(List<GroupList> GroupList) { this.GroupList = GroupList; }

	public List<GroupList> getGroupList() { return GroupList; }

}

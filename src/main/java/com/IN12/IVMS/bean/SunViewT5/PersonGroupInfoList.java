/*
 * Groups a list of PersonGroupInfo entries with start and end time strings and two integer query
 * types. Every field is set and read through plain accessors with no checks.
 */
package com.IN12.IVMS.bean.SunViewT5;

import java.util.List;

public class PersonGroupInfoList {

	private List<PersonGroupInfo> IDList;
	
	private String startTime;
	
	private String endTime;
	
	/**
	 * Both query types default to 0 until set, and nothing here checks their range or that
	 * startTime comes before endTime.
	 */
	private int QueryType;
	
	private int orgQueryType;
	
	public void setIDList(List<PersonGroupInfo> IDList) { this.IDList = IDList; }
	
	public List<PersonGroupInfo> getIDList() { return IDList; }
	
	public void setStartTime(String startTime) { this.startTime = startTime; }
	
	public String getStartTime() { return startTime; }
	
	public void setEndTime(String endTime) { this.endTime = endTime; }
	
	public String getEndTime() { return endTime; }
	
	public void setQueryType(int QueryType) { this.QueryType = QueryType; }
	
	public int getQueryType() { return QueryType; }

	/**
	 * The parameter is capitalised, but it writes the lower-case orgQueryType field.
	 */
	public void setOrgQueryType(int OrgQueryType) { this.orgQueryType = OrgQueryType; }
	
	public int getOrgQueryType() { return orgQueryType; }
	
}

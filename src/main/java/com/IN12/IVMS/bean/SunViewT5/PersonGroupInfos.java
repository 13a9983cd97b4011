/*
 * Holds a version string, a command string, an integer code and a Data payload, each stored as
 * given.
 */
package com.IN12.IVMS.bean.SunViewT5;

/**
 * 数据处理实体
 */
public class PersonGroupInfos {

	private String Version;
	
	private String Cmd;
	
	private int Code;
	
	/**
	 * Named like its type; in type positions such as the setter's parameter, Data still means the
	 * class.
	 */
	private Data Data;
	
	
	public void setVersion(String Version) { this.Version = Version; }
	
	public String getVersion() { return Version; }
	
	
	public void setCmd(String Cmd) { this.Cmd = Cmd; }
	
	public String getCmd() { return Cmd; }
	
	
	/**
	 * Code defaults to 0 until set.
	 */
	public void setCode(int Code) { this.Code = Code; }
	
	public int getCode() { return Code; }
	
	
	public void setData(Data Data) { this.Data = Data; }
	
	public Data getData() { return Data; }

}

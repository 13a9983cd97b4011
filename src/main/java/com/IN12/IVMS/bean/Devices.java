package com.IN12.IVMS.bean;

/**
 * 选中的通道, returned to the web page as the "devicesList" extra
 */
public class Devices {

	private String ID;

	private int ChannelID;

	private boolean Select;

	private int Status;

	public void setID(String ID) { this.ID = ID; }

	public void setChannelID(int ChannelID) { this.ChannelID = ChannelID; }

	public void setSelect(boolean Select) { this.Select = Select; }

	public void setStatus(int Status) { this.Status = Status; }
}

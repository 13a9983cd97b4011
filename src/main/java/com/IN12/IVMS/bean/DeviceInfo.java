/*
 * Mutable record for one device: identity, login user and password, link type, port and address,
 * online status, device type, an expand flag and a list of channels. Each channel is an inner
 * object with its own ID, name, status and two flags, IsSelect and IsRemoveWindow. Every field has
 * a matching getter and setter, so the whole record can be rebuilt or edited in place.
 */
package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 设备信息 (one entry of the device list JSON)
 */
public class DeviceInfo {

	private String ID;

	private String NickName;

	/**
	 * User and Password are held as plain strings and returned exactly as stored.
	 */
	private String User;

	private String Password;

	private int NetLinkType;

	private int LocalPort;

	private String Address;

	/**
	 * 0 = offline.
	 */
	private int Status;

	/**
	 * 0 unknown, 1 IPC, 2 NVR/DVR.
	 */
	private int DeviceType;

	/**
	 * Booleans here use get-prefixed getters (getExpand, getIsSelect, getIsRemoveWindow) rather
	 * than is-prefixed ones.
	 */
	private boolean Expand;

	/**
	 * Null for an IPC whose JSON has no channel list.
	 */
	private List<Channels> Channels;

	public void setID(String ID) { this.ID = ID; }

	public String getID() { return ID; }

	public void setNickName(String NickName) { this.NickName = NickName; }

	public String getNickName() { return NickName; }

	public void setUser(String User) { this.User = User; }

	public String getUser() { return User; }

	public void setPassword(String Password) { this.Password = Password; }

	public String getPassword() { return Password; }

	public void setNetLinkType(int NetLinkType) { this.NetLinkType = NetLinkType; }

	public int getNetLinkType() { return NetLinkType; }

	public void setLocalPort(int LocalPort) { this.LocalPort = LocalPort; }

	public int getLocalPort() { return LocalPort; }

	public void setAddress(String Address) { this.Address = Address; }

	public String getAddress() { return Address; }

	public void setStatus(int Status) { this.Status = Status; }

	public int getStatus() { return Status; }

	public void setDeviceType(int DeviceType) { this.DeviceType = DeviceType; }

	public int getDeviceType() { return DeviceType; }

	public void setExpand(boolean Expand) { this.Expand = Expand; }

	public boolean getExpand() { return Expand; }

	public void setChannels(List<Channels> Channels) { this.Channels = Channels; }

	public List<Channels> getChannels() { return Channels; }

	/**
	 * Non-static inner class, so creating one needs a DeviceInfo (deviceInfo.new Channels()).
	 */
	public class Channels {

		/**
		 * The channel ID is an int while the device ID is a String, so the two can't be compared
		 * directly.
		 */
		private int ID;

		private String NickName;

		/**
		 * The channel's status is separate from the device's Status; nothing here keeps the two in
		 * step.
		 */
		private int Status;

		private boolean IsSelect;

		private boolean IsRemoveWindow;

		public void setID(int ID) { this.ID = ID; }

		public int getID() { return ID; }

		public void setNickName(String NickName) { this.NickName = NickName; }

		public String getNickName() { return NickName; }

		public void setStatus(int Status) { this.Status = Status; }

		public int getStatus() { return Status; }

		public void setIsSelect(boolean IsSelect) { this.IsSelect = IsSelect; }

		public boolean getIsSelect() { return IsSelect; }

		public void setIsRemoveWindow(boolean IsRemoveWindow) { this.IsRemoveWindow = IsRemoveWindow; }

		public boolean getIsRemoveWindow() { return IsRemoveWindow; }
	}
}

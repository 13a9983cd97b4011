/*
 * Stores a list of WifiSign entries, each an integer channel and level pair.
 */
package com.IN12.IVMS.bean;

import java.util.List;

public class WiFiData {

	private List<WifiSign> wifi_sign;
	
	public void setWifi_sign(List<WifiSign> wifi_sign) {
		this.wifi_sign = wifi_sign;
	}

	public List<WifiSign> getWifi_sign() { return wifi_sign; }
	
	/**
	 * Non-static inner class, so creating one needs an enclosing WiFiData instance; both ints
	 * default to 0 until set.
	 */
	public class WifiSign{
		
		private int chn;
		
		private int level;
		
		public void setChn(int chn) { this.chn = chn; }

		public int getChn() { return chn; }
		
		public void setLevel(int level) { this.level = level; }

		public int getLevel() { return level; }	
	}
}

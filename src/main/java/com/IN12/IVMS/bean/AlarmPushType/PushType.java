/*
 * Carries one pushed event's time, main type and image URL through plain accessors.
 */
package com.IN12.IVMS.bean.AlarmPushType;

/**
 * 推送数据类型
 */
public class PushType {

	//推送时间
	private String time=null;
	//主类型
	private int main_type=-1;
	//图片URL
	private String img_url=null;
	
	public void setTime(String time) { this.time = time; }

	public String getTime() { return time; }
	
	/**
	 * main_type stays -1 until set, so a caller can test for -1 to see whether a type was ever
	 * stored, as long as -1 is never passed in.
	 */
	public void setMain_type(int main_type) { this.main_type = main_type; }

	public int getMain_type() { return main_type; }
	
	public void setImg_url(String img_url) { this.img_url = img_url; }

	public String getImg_url() { return img_url; }
}

package com.IN12.IVMS.bean;

/**
 * 推送报警图片 (the JSON after ",push_v2:")
 */
public class GeTuiAlarmPushImg {

	private String img_url;

	public String getImg_url() { return img_url; }
}

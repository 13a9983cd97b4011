/*
 * One day in the album: a date label, two flags, and the day's image or video entries. isDown and
 * isAllSelect have setters only, as does each entry's isSelect, so these states can be written
 * here but not read back.
 */
package com.IN12.IVMS.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册中一天的图片和录像
 */
public class Imagevideo {

	private String date;

	private boolean isDown;

	private boolean isAllSelect;

	/**
	 * Starts empty, so callers add to getList() straight away.
	 */
	private List<ImgUrl> list = new ArrayList<ImgUrl>();

	public void setDate(String date) { this.date = date; }

	public String getDate() { return date; }

	public void setIsDown(boolean isDown) { this.isDown = isDown; }

	public void setIsAllSelect(boolean isAllSelect) { this.isAllSelect = isAllSelect; }

	public List<ImgUrl> getList() { return list; }

	/**
	 * Non-static inner class (imagevideo.new ImgUrl()).
	 */
	public class ImgUrl {

		private String imgUrl;

		private boolean isSelect;

		public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

		public String getImgUrl() { return imgUrl; }

		public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }
	}
}

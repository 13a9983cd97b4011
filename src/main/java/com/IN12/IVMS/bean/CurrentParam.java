/*
 * Mutable holder of one stream's encoding settings, with a getter and setter for every field. A
 * value that was read in can be edited field by field and then written out again as a whole.
 * Fields that are never set stay 0 or null.
 */
package com.IN12.IVMS.bean;

/**
 * 当前码流参数 (first half of getVideoParam, sent back whole to setVideoParam)
 */
public class CurrentParam {

	private int stream;

	private String streamname;

	private int width;

	/**
	 * Spelled hight, matching getHight and setHight; renaming the field changes the key used by
	 * any JSON mapping based on field names.
	 */
	private int hight;

	private int fps;

	private int bps;

	/**
	 * bit_type, i_unit, if_int, quality and v_enc_level are plain ints with no range checks here;
	 * any value given to a setter is stored as is.
	 */
	private int bit_type;

	private String a_enc;

	private int chn;

	private int i_unit;

	private int if_int;

	private int quality;

	private String v_enc;

	private int v_enc_level;

	public void setStream(int stream) { this.stream = stream; }

	public int getStream() { return stream; }

	public void setStreamname(String streamname) { this.streamname = streamname; }

	public String getStreamname() { return streamname; }

	public void setWidth(int width) { this.width = width; }

	public int getWidth() { return width; }

	public void setHight(int hight) { this.hight = hight; }

	public int getHight() { return hight; }

	public void setFps(int fps) { this.fps = fps; }

	public int getFps() { return fps; }

	public void setBps(int bps) { this.bps = bps; }

	public int getBps() { return bps; }

	public void setBit_type(int bit_type) { this.bit_type = bit_type; }

	public int getBit_type() { return bit_type; }

	public void setA_enc(String a_enc) { this.a_enc = a_enc; }

	public String getA_enc() { return a_enc; }

	public void setChn(int chn) { this.chn = chn; }

	public int getChn() { return chn; }

	public void setI_unit(int i_unit) { this.i_unit = i_unit; }

	public int getI_unit() { return i_unit; }

	public void setIf_int(int if_int) { this.if_int = if_int; }

	public int getIf_int() { return if_int; }

	public void setQuality(int quality) { this.quality = quality; }

	public int getQuality() { return quality; }

	public void setV_enc(String v_enc) { this.v_enc = v_enc; }

	public String getV_enc() { return v_enc; }

	public void setV_enc_level(int v_enc_level) { this.v_enc_level = v_enc_level; }

	public int getV_enc_level() { return v_enc_level; }
}

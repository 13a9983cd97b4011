/*
 * One resolution's width and height with its allowed frame-rate and bit-rate ranges, min to max;
 * it is read-only, so only JSON parsing fills it.
 */
package com.IN12.IVMS.bean;

/**
 * 一个分辨率的帧率和码率范围
 */
public class BaseCap {

	private int width;

	private int height;

	private int min_fps;

	private int max_fps;

	private int min_bps;

	private int max_bps;

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public int getMin_fps() { return min_fps; }

	public int getMax_fps() { return max_fps; }

	public int getMin_bps() { return min_bps; }

	public int getMax_bps() { return max_bps; }
}

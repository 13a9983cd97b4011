package com.IN12.IVMS.bean;

import java.util.List;

/**
 * 编码能力 (second half of getVideoParam): one entry per stream
 */
public class EncoderParam {

	private List<EncoderParamData> data;

	public List<EncoderParamData> getData() { return data; }
}

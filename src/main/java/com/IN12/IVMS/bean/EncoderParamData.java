/*
 * Read-only list of per-resolution capabilities, each one a BaseCap range entry.
 */
package com.IN12.IVMS.bean;

import java.util.List;

public class EncoderParamData {

	private List<BaseCap> base_cap;

	public List<BaseCap> getBase_cap() { return base_cap; }
}

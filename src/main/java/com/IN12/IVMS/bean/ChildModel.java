/*
 * Mutable list item pairing a display name with a checked flag for the encoding-parameter list.
 */
package com.IN12.IVMS.bean;

/**
 * 编码参数列表的子项
 */
public class ChildModel {

	private String name;

	private boolean checked;

	public void setName(String name) { this.name = name; }

	public String getName() { return name; }

	public void setChecked(boolean checked) { this.checked = checked; }

	public boolean isChecked() { return checked; }
}

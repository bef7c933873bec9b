/*
 * Holds one year entry: a display name and a selected flag that is false until a setter changes
 * it.
 */
package com.telvano.bingmofang.bean.energy;

/**
 * One year of the month picker.
 */
public class YearBean {
	private String name;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

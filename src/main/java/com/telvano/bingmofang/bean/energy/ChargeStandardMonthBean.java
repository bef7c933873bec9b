/*
 * Holds one cell of the month picker: an enabled flag and a selected flag beside its index, all
 * plain mutable fields that read 0 and false until a setter runs.
 */
package com.telvano.bingmofang.bean.energy;

/**
 * One month (index 1-12) of the charge-standard month picker.
 */
public class ChargeStandardMonthBean {
	private int index;
	private boolean enabled;
	private boolean selected;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

package com.telvano.bingmofang.bean.energy;

/**
 * One month of the month picker; index counts from 1 at the newest month.
 */
public class MonthBean {
	private int index;
	private String year;
	private String month;
	private boolean selected;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

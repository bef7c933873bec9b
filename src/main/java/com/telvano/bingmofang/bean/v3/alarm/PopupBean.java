/*
 * Holds one popup choice: a String id, a title, an integer resource id, and a selected flag.
 */
package com.telvano.bingmofang.bean.v3.alarm;

/**
 * One choice of a filter popup.
 */
public class PopupBean {
	private String id;
	private String title;
	/**
	 * An int that reads 0 when unset, so callers should treat 0 as meaning no resource.
	 */
	private int resId;
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

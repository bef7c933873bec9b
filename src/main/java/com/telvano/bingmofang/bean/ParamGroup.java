/*
 * Mutable bean of one named group. type is an int, 0 when never set, and list holds the group's
 * Param entries, null until set.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

/**
 * A group of parameters of the instant-value screens.
 */
public class ParamGroup {
	private String name;
	private int type;
	private ArrayList<Param> list;
	/**
	 * showChild starts false and changes only through setShowChild.
	 */
	private boolean showChild;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ArrayList<Param> getList() {
		return list;
	}

	public void setList(ArrayList<Param> list) {
		this.list = list;
	}

	public boolean isShowChild() {
		return showChild;
	}

	public void setShowChild(boolean showChild) {
		this.showChild = showChild;
	}
}

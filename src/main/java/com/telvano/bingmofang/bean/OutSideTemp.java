package com.telvano.bingmofang.bean;

/**
 * A parameter value of a system (working state, ambient temperature, energy ...).
 */
public class OutSideTemp extends Param {
	private String bizobj_id;
	private String item_name;

	public String getBizobj_id() {
		return bizobj_id;
	}

	public void setBizobj_id(String bizobj_id) {
		this.bizobj_id = bizobj_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}
}

/*
 * Mutable bean of one project with its id, name and location fields. It is Serializable, and since
 * all its fields are String or boolean, the whole object serializes without extra work.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

public class Project implements Serializable {
	private String project_id;
	private String project_name;
	private String province_name;
	private String city_name;
	private String address;
	/**
	 * selected starts false and is set only through setSelected. It is serialized with the rest of
	 * the object, so a copy passed on keeps the selection.
	 */
	private boolean selected;

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

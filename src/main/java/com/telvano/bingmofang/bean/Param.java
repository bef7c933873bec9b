/*
 * Holds one parameter's description, current value, alarm settings and display state. It is
 * Serializable and Cloneable, and clone() makes a field-by-field copy. Every field is a String or
 * a primitive, so the copy and the original share nothing that can be changed in place. Apart from
 * clone() and the two-argument constructor it has only getters and setters, with no checks on any
 * value.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

public class Param implements Serializable, Cloneable {

	private String display_idx;// 搜索参数排序依据
	private String display_name;
	private String parameter_code;
	private String parameter_name;
	private String type_parameter;
	private String unit;
	private String setting_desc;
	private String alarm_setting_desc;
	private int alarm_level;
	private String alarm_level_name;
	/**
	 * upper_limit and lower_limit are Strings that may be null; no check keeps lower at or below
	 * upper.
	 */
	private String upper_limit;
	private String lower_limit;
	/**
	 * v is a String, so comparing it with upper_limit or lower_limit as numbers needs parsing
	 * first.
	 */
	private String v;
	private int alarm_status;
	private String parameter_id;
	private String alias;
	/**
	 * isSelected is the only boolean; its accessors isSelected() and setSelected() give it the
	 * JavaBeans property name selected.
	 */
	private boolean isSelected;
	/**
	 * enable_alarm, alarm_status and focus are ints, not booleans; unset, they read as 0.
	 */
	private int enable_alarm;
	private String perm;
	private int focus;
	/**
	 * period and expire are raw longs; nothing here converts or checks them.
	 */
	private long period;
	private long expire;

	/**
	 * Leaves every String null, every number 0 and isSelected false.
	 */
	public Param() {
	}

	/**
	 * Returns the shallow copy typed as Object, so callers cast it to Param; being protected, it
	 * can be called only from this package or a subclass.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Because Param implements Cloneable, super.clone() does not throw here, so the catch
		// branch and its null result are not reached.
		Param param = null;
		try {
			param = (Param) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return param;
	}

	public String getUpper_limit() {
		return upper_limit;
	}

	public void setUpper_limit(String upper_limit) {
		this.upper_limit = upper_limit;
	}

	public String getLower_limit() {
		return lower_limit;
	}

	public void setLower_limit(String lower_limit) {
		this.lower_limit = lower_limit;
	}

	public String getPerm() {
		return perm;
	}

	public void setPerm(String perm) {
		this.perm = perm;
	}

	public int getFocus() {
		return focus;
	}

	public void setFocus(int focus) {
		this.focus = focus;
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	/**
	 * Sets only alias and parameter_id; every other field keeps its default of null, 0 or false.
	 */
	public Param(String alias, String parameter_id) {
		this.alias = alias;
		this.parameter_id = parameter_id;
	}

	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getParameter_id() {
		return parameter_id;
	}

	public void setParameter_id(String parameter_id) {
		this.parameter_id = parameter_id;
	}

	public int getAlarm_status() {
		return alarm_status;
	}

	public void setAlarm_status(int alarm_status) {
		this.alarm_status = alarm_status;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getDisplay_idx() {
		return display_idx;
	}

	public void setDisplay_idx(String display_idx) {
		this.display_idx = display_idx;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public int getEnable_alarm() {
		return enable_alarm;
	}

	public void setEnable_alarm(int enable_alarm) {
		this.enable_alarm = enable_alarm;
	}

	public String getParameter_code() {
		return parameter_code;
	}

	public void setParameter_code(String parameter_code) {
		this.parameter_code = parameter_code;
	}

	public String getParameter_name() {
		return parameter_name;
	}

	public void setParameter_name(String parameter_name) {
		this.parameter_name = parameter_name;
	}

	public String getType_parameter() {
		return type_parameter;
	}

	public void setType_parameter(String type_parameter) {
		this.type_parameter = type_parameter;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSetting_desc() {
		return setting_desc;
	}

	public void setSetting_desc(String setting_desc) {
		this.setting_desc = setting_desc;
	}

	public String getAlarm_setting_desc() {
		return alarm_setting_desc;
	}

	public void setAlarm_setting_desc(String alarm_setting_desc) {
		this.alarm_setting_desc = alarm_setting_desc;
	}

	public int getAlarm_level() {
		return alarm_level;
	}

	public void setAlarm_level(int alarm_level) {
		this.alarm_level = alarm_level;
	}

	public String getAlarm_level_name() {
		return alarm_level_name;
	}

	public void setAlarm_level_name(String alarm_level_name) {
		this.alarm_level_name = alarm_level_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}

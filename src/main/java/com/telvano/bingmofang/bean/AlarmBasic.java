/*
 * Mutable bean for one alarm event: the parameter it concerns, where it sits (system, project,
 * module) and its timing. The accessors keep the snake_case field names, e.g. getParameter_id, so
 * renaming a field renames its getter and setter too.
 */
package com.telvano.bingmofang.bean;

/**
 * Basic info of one alarm event (data of AlarmBasicMode). status above 0 means still alarming.
 */
public class AlarmBasic {
	private String parameter_id;
	private String parameter_code;
	private String parameter_name_memo;
	private String type_parameter;
	private String unit;
	private String system_name;
	private String project_name;
	private String module_tag;
	/**
	 * status is text even though it is read as a number, so a reader must parse it and handle null
	 * or non-numeric text; e.g. "2" parses to 2, which is above 0.
	 */
	private String status;
	/**
	 * The four long fields default to 0 when never set, so an event with no time_end reads as 0
	 * and cannot be told apart from a real 0.
	 */
	private long period;
	private long duration;
	private long time_begin;
	private long time_end;

	public String getParameter_id() {
		return parameter_id;
	}

	public void setParameter_id(String parameter_id) {
		this.parameter_id = parameter_id;
	}

	public String getParameter_code() {
		return parameter_code;
	}

	public void setParameter_code(String parameter_code) {
		this.parameter_code = parameter_code;
	}

	public String getParameter_name_memo() {
		return parameter_name_memo;
	}

	public void setParameter_name_memo(String parameter_name_memo) {
		this.parameter_name_memo = parameter_name_memo;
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

	public String getSystem_name() {
		return system_name;
	}

	public void setSystem_name(String system_name) {
		this.system_name = system_name;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getModule_tag() {
		return module_tag;
	}

	public void setModule_tag(String module_tag) {
		this.module_tag = module_tag;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getTime_begin() {
		return time_begin;
	}

	public void setTime_begin(long time_begin) {
		this.time_begin = time_begin;
	}

	public long getTime_end() {
		return time_end;
	}

	public void setTime_end(long time_end) {
		this.time_end = time_end;
	}
}

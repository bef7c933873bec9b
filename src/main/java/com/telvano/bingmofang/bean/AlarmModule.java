/*
 * Serializable holder for one alarm event record. It keeps identifiers, a memo, a duration both as
 * a number and as text, a time range and a status string. It has no logic and is the element type
 * of AlarmModuleMode.AlarmEvent.list. Every field is a String or a long, so Java serialization of
 * it needs no further types.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

public class AlarmModule implements Serializable {
	private String event_id;
	private String param_id;
	private String alarm_memo;
	/**
	 * duration and duration_memo are set independently; nothing keeps the text in step with the
	 * number.
	 */
	private long duration;
	private String duration_memo;
	private String time_memo;
	/**
	 * No check keeps time_begin at or before time_end.
	 */
	private long time_begin;
	private long time_end;
	/**
	 * status is free text; no set of allowed values is enforced here.
	 */
	private String status;

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getParam_id() {
		return param_id;
	}

	public void setParam_id(String param_id) {
		this.param_id = param_id;
	}

	public String getAlarm_memo() {
		return alarm_memo;
	}

	public void setAlarm_memo(String alarm_memo) {
		this.alarm_memo = alarm_memo;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getDuration_memo() {
		return duration_memo;
	}

	public void setDuration_memo(String duration_memo) {
		this.duration_memo = duration_memo;
	}

	public String getTime_memo() {
		return time_memo;
	}

	public void setTime_memo(String time_memo) {
		this.time_memo = time_memo;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}

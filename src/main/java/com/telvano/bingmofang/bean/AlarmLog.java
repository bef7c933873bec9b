/*
 * Holds one alarm log row with an id, a time and a memo, and is the element type of
 * AlarmDetailMode.AlarmDetail.list.
 */
package com.telvano.bingmofang.bean;

public class AlarmLog {
	private String event_id;
	/**
	 * alarm_time is a plain long with no unit conversion here; unset, it reads as 0.
	 */
	private long alarm_time;
	private String alarm_memo;
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public long getAlarm_time() {
		return alarm_time;
	}
	public void setAlarm_time(long alarm_time) {
		this.alarm_time = alarm_time;
	}
	public String getAlarm_memo() {
		return alarm_memo;
	}
	public void setAlarm_memo(String alarm_memo) {
		this.alarm_memo = alarm_memo;
	}
	

}

/*
 * Holds a list of alarm levels, each pairing an integer level with a display name. The list can
 * serve as a lookup from level number to name.
 */
package com.telvano.bingmofang.bean.v3.alarm;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AlarmLevelMode extends BaseMode {
	/**
	 * The payload is a list itself, not an object that wraps one, unlike most of the other modes.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private int alarm_level;
		private String alarm_level_name;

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
	}
}

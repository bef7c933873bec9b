/*
 * Carries a list of alarm events with a separate total. Each event holds integer event, system and
 * level ids, a system name, and three ready-made memo texts for the alarm, its duration and its
 * time. Nothing here links total to the list's length.
 */
package com.telvano.bingmofang.bean.v3.alarm;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AlarmListModelV3 extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * An int set on its own that reads 0 when unset; code that needs the number of rows
		 * actually held should use list.size().
		 */
		private int total;
		private List<ListBean> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {
			/**
			 * Both ids are ints and read 0 when they are missing, so 0 should not be taken as a
			 * real id without a check.
			 */
			private int event_id;
			private int system_id;
			private String system_name;
			/**
			 * The same int type and name as AlarmLevelMode's alarm_level, so a display name can be
			 * found by matching the two values.
			 */
			private int alarm_level;
			/**
			 * These three memos are Strings meant to be shown as given; none of them is parsed
			 * here.
			 */
			private String alarm_memo;
			private String duration_memo;
			private String time_memo;

			public int getEvent_id() {
				return event_id;
			}

			public void setEvent_id(int event_id) {
				this.event_id = event_id;
			}

			public int getSystem_id() {
				return system_id;
			}

			public void setSystem_id(int system_id) {
				this.system_id = system_id;
			}

			public String getSystem_name() {
				return system_name;
			}

			public void setSystem_name(String system_name) {
				this.system_name = system_name;
			}

			public int getAlarm_level() {
				return alarm_level;
			}

			public void setAlarm_level(int alarm_level) {
				this.alarm_level = alarm_level;
			}

			public String getAlarm_memo() {
				return alarm_memo;
			}

			public void setAlarm_memo(String alarm_memo) {
				this.alarm_memo = alarm_memo;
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
		}
	}
}

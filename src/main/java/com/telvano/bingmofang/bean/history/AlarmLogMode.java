/*
 * Carries an alarm log: a reported alarm count and a list of alarm entries, each with a time text,
 * a description and a tag. The count and the list are set on their own, so nothing here keeps them
 * equal.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AlarmLogMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * A separate int that reads 0 when unset; nothing here ties it to alarm_list.size().
		 */
		private int alarm_count;
		/**
		 * Null until set, so iterating without a check throws a NullPointerException on a payload
		 * that lacks the list.
		 */
		private List<AlarmListBean> alarm_list;

		public int getAlarm_count() {
			return alarm_count;
		}

		public void setAlarm_count(int alarm_count) {
			this.alarm_count = alarm_count;
		}

		public List<AlarmListBean> getAlarm_list() {
			return alarm_list;
		}

		public void setAlarm_list(List<AlarmListBean> alarm_list) {
			this.alarm_list = alarm_list;
		}

		public static class AlarmListBean {
			private String time_desc;
			private String alarm_desc;
			/**
			 * A free String; its allowed values are not defined here.
			 */
			private String tag;

			public String getTime_desc() {
				return time_desc;
			}

			public void setTime_desc(String time_desc) {
				this.time_desc = time_desc;
			}

			public String getAlarm_desc() {
				return alarm_desc;
			}

			public void setAlarm_desc(String alarm_desc) {
				this.alarm_desc = alarm_desc;
			}

			public String getTag() {
				return tag;
			}

			public void setTag(String tag) {
				this.tag = tag;
			}
		}
	}
}

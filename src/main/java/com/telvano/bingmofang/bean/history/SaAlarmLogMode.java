/*
 * Carries a log of status changes: an integer opening count and a list of entries, each with a
 * time text, a value text and an integer status. The count and the list are independent fields.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class SaAlarmLogMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * An int here, unlike the String open_count in DoorSwitchMode, and it reads 0 when the
		 * value is unset.
		 */
		private int open_count;
		private List<ListBean> list;

		public int getOpen_count() {
			return open_count;
		}

		public void setOpen_count(int open_count) {
			this.open_count = open_count;
		}

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {
			private String time_desc;
			private String value_desc;
			/**
			 * Reads 0 when unset, so a status of zero cannot be told apart from a missing one.
			 */
			private int value_status;

			public String getTime_desc() {
				return time_desc;
			}

			public void setTime_desc(String time_desc) {
				this.time_desc = time_desc;
			}

			public String getValue_desc() {
				return value_desc;
			}

			public void setValue_desc(String value_desc) {
				this.value_desc = value_desc;
			}

			public int getValue_status() {
				return value_status;
			}

			public void setValue_status(int value_status) {
				this.value_status = value_status;
			}
		}
	}
}

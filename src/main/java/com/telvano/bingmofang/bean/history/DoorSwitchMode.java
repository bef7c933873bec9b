/*
 * Carries door-switch history: an opening count and an opening time as Strings, a maximum entry,
 * and a list of points. Each point reuses AlarmHistoryMode's point shape and adds a second value,
 * v1.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class DoorSwitchMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Both are Strings here, while SaAlarmLogMode keeps its open_count as an int, so the two
		 * cannot share parsing code without a conversion.
		 */
		private String open_count;
		private String open_time;
		private MaxBean max;
		private List<ParamListBean> param_list;

		public String getOpen_count() {
			return open_count;
		}

		public void setOpen_count(String open_count) {
			this.open_count = open_count;
		}

		public String getOpen_time() {
			return open_time;
		}

		public void setOpen_time(String open_time) {
			this.open_time = open_time;
		}

		public MaxBean getMax() {
			return max;
		}

		public void setMax(MaxBean max) {
			this.max = max;
		}

		public List<ParamListBean> getParam_list() {
			return param_list;
		}

		public void setParam_list(List<ParamListBean> param_list) {
			this.param_list = param_list;
		}

		/**
		 * A separate type from AlarmHistoryMode's MaxBean: its v is a String, not a float.
		 */
		public static class MaxBean {
			private String v;
			private String v_desc;

			public String getV() {
				return v;
			}

			public void setV(String v) {
				this.v = v;
			}

			public String getV_desc() {
				return v_desc;
			}

			public void setV_desc(String v_desc) {
				this.v_desc = v_desc;
			}
		}

		/**
		 * It inherits v, t_desc and v_desc and adds v1, so it is the widest of the point types
		 * that share this base.
		 */
		public static class ParamListBean extends AlarmHistoryMode.DataBean.ParamListBean {
			private String v1;

			public String getV1() {
				return v1;
			}

			public void setV1(String v1) {
				this.v1 = v1;
			}
		}
	}
}

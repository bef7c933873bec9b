/*
 * Carries alarm history for one parameter: an upper and a lower limit, a maximum entry, and a list
 * of points. Limits and point values are Strings, while the maximum's v is a float. Code that
 * compares points against the limits or the maximum therefore has to parse text first.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AlarmHistoryMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * The limits are Strings; they are null when absent, so parse them and check for null
		 * before any numeric test.
		 */
		private String upper_limit;
		private String lower_limit;
		private MaxBean max;
		private List<ParamListBean> param_list;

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

		public static class MaxBean {
			/**
			 * A float that reads 0.0 when never set, so a missing maximum looks the same as a real
			 * zero.
			 */
			private float v;
			private String v_desc;

			public float getV() {
				return v;
			}

			public void setV(float v) {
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
		 * DoorSwitchMode's point type extends this class, so adding, renaming or removing a field
		 * here changes that response too.
		 */
		public static class ParamListBean {
			private String v;
			private String t_desc;
			private String v_desc;

			public String getV() {
				return v;
			}

			public void setV(String v) {
				this.v = v;
			}

			public String getT_desc() {
				return t_desc;
			}

			public void setT_desc(String t_desc) {
				this.t_desc = t_desc;
			}

			public String getV_desc() {
				return v_desc;
			}

			public void setV_desc(String v_desc) {
				this.v_desc = v_desc;
			}
		}
	}
}

/*
 * Carries history for one analog quantity. It holds a unit, upper and lower limits, an integer
 * upload interval, and max, min and average summaries, together with a list of points. The
 * summaries form a chain: AvgBean holds two description strings, MaxBean adds v, and MinBean adds
 * nothing to MaxBean. Because of that chain, one routine that takes an AvgBean or a MaxBean can
 * render any of them.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AnalogQuantityMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String unit;
		private String upper_limit;
		private String lower_limit;
		/**
		 * An int that reads 0 when unset; its unit is not stated here, so any code that divides by
		 * it must guard against zero.
		 */
		private int upload_interval;
		private MaxBean max;
		private MinBean min;
		private AvgBean avg;
		private List<ParamListBean> param_list;

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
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

		public int getUpload_interval() {
			return upload_interval;
		}

		public void setUpload_interval(int upload_interval) {
			this.upload_interval = upload_interval;
		}

		public MaxBean getMax() {
			return max;
		}

		public void setMax(MaxBean max) {
			this.max = max;
		}

		public MinBean getMin() {
			return min;
		}

		public void setMin(MinBean min) {
			this.min = min;
		}

		public AvgBean getAvg() {
			return avg;
		}

		public void setAvg(AvgBean avg) {
			this.avg = avg;
		}

		public List<ParamListBean> getParam_list() {
			return param_list;
		}

		public void setParam_list(List<ParamListBean> param_list) {
			this.param_list = param_list;
		}

		/**
		 * The base of the summary chain, holding only the description texts and no raw value.
		 */
		public static class AvgBean {
			private String t_desc;
			private String v_desc;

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

		/**
		 * Adds the raw value v to the description texts, so an average entry exposes no raw value
		 * but a maximum does.
		 */
		public static class MaxBean extends AvgBean {
			private String v;

			public String getV() {
				return v;
			}

			public void setV(String v) {
				this.v = v;
			}
		}

		/**
		 * Empty subclass: a MinBean is also a MaxBean and an AvgBean, so an instanceof MaxBean
		 * test is true for minimum entries too.
		 */
		public static class MinBean extends MaxBean {
		}

		/**
		 * AccumulateMode's point type extends this one, so changing these four fields also changes
		 * that response.
		 */
		public static class ParamListBean {
			private String t;
			private String v;
			private String t_desc;
			private String v_desc;

			public String getT() {
				return t;
			}

			public void setT(String t) {
				this.t = t;
			}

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

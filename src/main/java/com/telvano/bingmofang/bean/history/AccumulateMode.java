/*
 * Carries accumulated history data: a maximum entry and a list of points. The point type reuses
 * the analog-quantity point shape, so the same list-handling code can serve both responses.
 */
package com.telvano.bingmofang.bean.history;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AccumulateMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private MaxBean max;
		private List<ParamListBean> param_list;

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
			 * A String here, so it must be parsed before it is compared numerically with point
			 * values.
			 */
			private String v;

			public String getV() {
				return v;
			}

			public void setV(String v) {
				this.v = v;
			}
		}

		/**
		 * Adds no fields and inherits t, v, t_desc and v_desc unchanged, so any change to the
		 * parent's point shape also changes this one.
		 */
		public static class ParamListBean extends AnalogQuantityMode.DataBean.ParamListBean {
		}
	}
}

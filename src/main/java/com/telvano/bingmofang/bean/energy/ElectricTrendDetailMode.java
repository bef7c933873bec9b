/*
 * Carries a detailed energy-trend response for one period: a summary pair of energy and fee
 * figures, plus a series of timestamped points. The whole payload hangs off one DataBean, which is
 * null until it is set. Readers walk data, then current_values for the totals, then values for the
 * series.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ElectricTrendDetailMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Stored as a long and read as 0 when never set, so a zero period cannot be told apart
		 * from a missing one.
		 */
		private long period;
		/**
		 * Null until set, so the summary figures need a null check before they are read.
		 */
		private CurrentValuesBean current_values;
		private List<ValuesBean> values;

		public long getPeriod() {
			return period;
		}

		public void setPeriod(long period) {
			this.period = period;
		}

		public CurrentValuesBean getCurrent_values() {
			return current_values;
		}

		public void setCurrent_values(CurrentValuesBean current_values) {
			this.current_values = current_values;
		}

		public List<ValuesBean> getValues() {
			return values;
		}

		public void setValues(List<ValuesBean> values) {
			this.values = values;
		}

		public static class CurrentValuesBean {
			/**
			 * Both figures are Strings, so any arithmetic or comparison needs a parse first, and
			 * that parse fails on null or on non-numeric text.
			 */
			private String energy_value;
			private String fees_value;

			public String getEnergy_value() {
				return energy_value;
			}

			public void setEnergy_value(String energy_value) {
				this.energy_value = energy_value;
			}

			public String getFees_value() {
				return fees_value;
			}

			public void setFees_value(String fees_value) {
				this.fees_value = fees_value;
			}
		}

		public static class ValuesBean {
			private String value;
			/**
			 * A long timestamp paired with a String value, so a chart must parse value but can
			 * sort points on value_time directly.
			 */
			private long value_time;

			public String getValue() {
				return value;
			}

			public void setValue(String value) {
				this.value = value;
			}

			public long getValue_time() {
				return value_time;
			}

			public void setValue_time(long value_time) {
				this.value_time = value_time;
			}
		}
	}
}

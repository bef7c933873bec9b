/*
 * Chart response looked up by event. Its data extends ChartMode.Chart, so it carries chart_type
 * plus a parameter id and a start time.
 */
package com.telvano.bingmofang.bean;

public class ChartByEventIdMode extends BaseMode {
	private ChartByEventId data;

	public ChartByEventId getData() {
		return data;
	}

	public void setData(ChartByEventId data) {
		this.data = data;
	}

	public static class ChartByEventId extends ChartMode.Chart {
		private String parameter_id;
		/**
		 * This is text, unlike the long time_begin of ActivityMode and AlarmBasic, so it must be
		 * parsed before use there.
		 */
		private String time_begin;

		public String getParameter_id() {
			return parameter_id;
		}

		public void setParameter_id(String parameter_id) {
			this.parameter_id = parameter_id;
		}

		public String getTime_begin() {
			return time_begin;
		}

		public void setTime_begin(String time_begin) {
			this.time_begin = time_begin;
		}
	}
}

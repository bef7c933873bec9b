/*
 * Chart response whose data gives only chart_type, an int that is 0 when never set; ChartByEventId
 * extends Chart.
 */
package com.telvano.bingmofang.bean;

public class ChartMode extends BaseMode {
	private Chart data;

	public Chart getData() {
		return data;
	}

	public void setData(Chart data) {
		this.data = data;
	}

	public static class Chart {
		private int chart_type;

		public int getChart_type() {
			return chart_type;
		}

		public void setChart_type(int chart_type) {
			this.chart_type = chart_type;
		}
	}
}

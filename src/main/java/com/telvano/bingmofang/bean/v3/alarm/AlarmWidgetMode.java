/*
 * Holds a list of parts, each pairing an integer part id with its name.
 */
package com.telvano.bingmofang.bean.v3.alarm;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AlarmWidgetMode extends BaseMode {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Reads 0 when unset, so a missing id and a real id of 0 look the same.
		 */
		private int part_id;
		private String part_name;

		public int getPart_id() {
			return part_id;
		}

		public void setPart_id(int part_id) {
			this.part_id = part_id;
		}

		public String getPart_name() {
			return part_name;
		}

		public void setPart_name(String part_name) {
			this.part_name = part_name;
		}
	}
}

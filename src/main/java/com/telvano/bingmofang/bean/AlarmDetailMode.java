/*
 * Wraps one page of alarm log rows under data on a BaseMode: the nested AlarmDetail keeps a total
 * count beside a list of AlarmLog entries.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class AlarmDetailMode extends BaseMode {
	private AlarmDetail data;

	public AlarmDetail getData() {
		return data;
	}

	public void setData(AlarmDetail data) {
		this.data = data;
	}

	/**
	 * total is stored apart from list, and nothing here ties it to list.size(); list stays null
	 * until set.
	 */
	public static class AlarmDetail {
		private int total;
		private ArrayList<AlarmLog> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public ArrayList<AlarmLog> getList() {
			return list;
		}

		public void setList(ArrayList<AlarmLog> list) {
			this.list = list;
		}

	}
}

/*
 * Wraps one page of alarm events under data on a BaseMode: the nested AlarmEvent keeps a total
 * beside a list of AlarmModule records.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class AlarmModuleMode extends BaseMode {
	private AlarmEvent data;

	public AlarmEvent getData() {
		return data;
	}

	public void setData(AlarmEvent data) {
		this.data = data;
	}

	public static class AlarmEvent {
		/**
		 * total is a String here, unlike the int total in AlarmDetailMode.AlarmDetail, so it must
		 * be parsed before any arithmetic and may be null.
		 */
		private String total;
		private ArrayList<AlarmModule> list;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public ArrayList<AlarmModule> getList() {
			return list;
		}

		public void setList(ArrayList<AlarmModule> list) {
			this.list = list;
		}

	}
}

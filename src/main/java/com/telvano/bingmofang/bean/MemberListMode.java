/*
 * Wraps one page of members under data: MemeberWap keeps a total count and a list of
 * MemberMode.Member entries, declared as a List rather than an ArrayList.
 */
package com.telvano.bingmofang.bean;

import java.util.List;

public class MemberListMode extends BaseMode {
	private MemeberWap data;

	public MemeberWap getData() {
		return data;
	}

	public void setData(MemeberWap data) {
		this.data = data;
	}

	public static class MemeberWap {
		/**
		 * total is stored apart from list, and nothing ties it to list.size().
		 */
		private int total;
		private List<MemberMode.Member> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public List<MemberMode.Member> getList() {
			return list;
		}

		public void setList(List<MemberMode.Member> list) {
			this.list = list;
		}

	}

}

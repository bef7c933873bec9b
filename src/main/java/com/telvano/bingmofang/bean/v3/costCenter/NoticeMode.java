/*
 * Wraps one notice: an integer status and a memo text, inside a DataBean that is null until it is
 * set.
 */
package com.telvano.bingmofang.bean.v3.costCenter;

import com.telvano.bingmofang.bean.BaseMode;

public class NoticeMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Reads 0 when unset, so a zero status cannot be told apart from a missing one.
		 */
		private int notice_status;
		private String notice_memo;

		public int getNotice_status() {
			return notice_status;
		}

		public void setNotice_status(int notice_status) {
			this.notice_status = notice_status;
		}

		public String getNotice_memo() {
			return notice_memo;
		}

		public void setNotice_memo(String notice_memo) {
			this.notice_memo = notice_memo;
		}
	}
}

/*
 * Response whose data is a list of charge standards, each an id with an expiry description as
 * text.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ChargeStandardMode extends BaseMode {
	/**
	 * data is null rather than empty when never set.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private String id;
		private String expire_desc;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getExpire_desc() {
			return expire_desc;
		}

		public void setExpire_desc(String expire_desc) {
			this.expire_desc = expire_desc;
		}
	}
}

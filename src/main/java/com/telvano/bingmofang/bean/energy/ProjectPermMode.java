/*
 * Wraps a single integer permission value in a DataBean, which is null until it is set; perm
 * itself reads 0 when never assigned.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

public class ProjectPermMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private int perm;

		public int getPerm() {
			return perm;
		}

		public void setPerm(int perm) {
			this.perm = perm;
		}
	}
}

/*
 * Response to adding a charge standard, whose data holds only a unitprice_id as text; data is null
 * when not set, so check success() first.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

public class AddChargeStandardMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String unitprice_id;

		public String getUnitprice_id() {
			return unitprice_id;
		}

		public void setUnitprice_id(String unitprice_id) {
			this.unitprice_id = unitprice_id;
		}
	}
}

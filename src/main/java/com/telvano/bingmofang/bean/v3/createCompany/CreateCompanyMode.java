/*
 * Wraps the id and name of a company inside a DataBean that is null until it is set.
 */
package com.telvano.bingmofang.bean.v3.createCompany;

import com.telvano.bingmofang.bean.BaseMode;

public class CreateCompanyMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * The id is kept as a String, so compare it with equals, not ==, and do not convert it to
		 * a number without parsing.
		 */
		private String company_id;
		private String company_name;

		public String getCompany_id() {
			return company_id;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}

		public String getCompany_name() {
			return company_name;
		}

		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}
	}
}

/*
 * Holds a list of named agreements with their URLs. The list sits directly on the mode rather than
 * inside a data wrapper.
 */
package com.telvano.bingmofang.bean.v3.agreements;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class AgreementsMode extends BaseMode {
	/**
	 * Null until set, so a response without agreements needs a null check before it is iterated.
	 */
	private List<AgreementsBean> agreements;

	public List<AgreementsBean> getAgreements() {
		return agreements;
	}

	public void setAgreements(List<AgreementsBean> agreements) {
		this.agreements = agreements;
	}

	public static class AgreementsBean {
		private String name;
		private String url;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}

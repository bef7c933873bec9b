/*
 * Response whose data holds one alias string; data stays null unless set, so check success()
 * first.
 */
package com.telvano.bingmofang.bean;

public class AliasMode extends BaseMode {
	private Alias data;

	public Alias getData() {
		return data;
	}

	public void setData(Alias data) {
		this.data = data;
	}

	public static class Alias {
		private String alias;

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}
	}
}

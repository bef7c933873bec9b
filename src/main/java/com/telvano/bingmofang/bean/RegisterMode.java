/*
 * Carries a token at the top level and, under data, a nested Mode holding a user id and a company
 * number, both Strings.
 */
package com.telvano.bingmofang.bean;

public class RegisterMode extends BaseMode {
	/**
	 * token sits on the outer object, not inside data, so reading it needs no null check on data.
	 */
	private String token;
	private Mode data;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Mode getData() {
		return data;
	}

	public void setData(Mode data) {
		this.data = data;
	}

	public static class Mode {
		private String user_id;
		private String company_num;

		public String getCompany_num() {
			return company_num;
		}

		public void setCompany_num(String company_num) {
			this.company_num = company_num;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

	}

}

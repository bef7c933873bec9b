/*
 * Outgoing websocket frame: an int type and a Socket body holding the client, company id, company
 * type and token, all as text.
 */
package com.telvano.bingmofang.bean;

/**
 * A frame sent on the websocket (serialised through its getters).
 */
public class SocketMode {
	private int type;
	private Socket data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Socket getData() {
		return data;
	}

	public void setData(Socket data) {
		this.data = data;
	}

	/**
	 * Every field is null until set and the getters return it as is, so a frame built without
	 * calling setToken has a null token.
	 */
	public static class Socket {
		private String client;
		private String company_id;
		private String company_type;
		private String token;

		public String getClient() {
			return client;
		}

		public void setClient(String client) {
			this.client = client;
		}

		public String getCompany_id() {
			return company_id;
		}

		public void setCompany_id(String company_id) {
			this.company_id = company_id;
		}

		public String getCompany_type() {
			return company_type;
		}

		public void setCompany_type(String company_type) {
			this.company_type = company_type;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}
}

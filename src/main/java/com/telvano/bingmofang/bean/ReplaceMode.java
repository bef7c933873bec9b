/*
 * Response carrying a token string, which is null unless the response set it.
 */
package com.telvano.bingmofang.bean;

public class ReplaceMode extends BaseMode {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}

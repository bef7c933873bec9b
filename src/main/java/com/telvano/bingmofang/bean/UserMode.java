/*
 * Response carrying the user's id, token, name, sex, mobile and portrait as text. BaseMode is not
 * Serializable, so Java serialization writes only the six fields declared here; after reading
 * back, status and message are null and success() returns false.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

public class UserMode extends BaseMode implements Serializable {
	private String user_id;
	private String token;
	private String name;
	private String sex;
	private String mobile;
	private String portrait;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
}

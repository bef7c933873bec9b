/*
 * Adds two String flags, is_match and is_exists, to BaseMode; being Strings, not booleans, they
 * are read by comparing text and may be null.
 */
package com.telvano.bingmofang.bean;

public class CheckPhone extends BaseMode {
	private String is_match;
	private String is_exists;

	public String getIs_match() {
		return is_match;
	}

	public void setIs_match(String is_match) {
		this.is_match = is_match;
	}

	public String getIs_exists() {
		return is_exists;
	}

	public void setIs_exists(String is_exists) {
		this.is_exists = is_exists;
	}

}

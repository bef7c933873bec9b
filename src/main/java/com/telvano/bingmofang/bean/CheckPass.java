/*
 * Adds one is_correct field to BaseMode, kept as a String rather than a boolean, so callers
 * compare its text and must allow for null.
 */
package com.telvano.bingmofang.bean;

public class CheckPass extends BaseMode {
	private String is_correct;

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

}

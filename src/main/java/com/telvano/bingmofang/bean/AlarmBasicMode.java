/*
 * Wraps one AlarmBasic under data, on top of whatever BaseMode carries; there is no logic beyond
 * the getter and setter.
 */
package com.telvano.bingmofang.bean;

public class AlarmBasicMode extends BaseMode {
	private AlarmBasic data;

	public AlarmBasic getData() {
		return data;
	}

	public void setData(AlarmBasic data) {
		this.data = data;
	}
	
	

}

package com.telvano.bingmofang.bean.energy;

/**
 * One row of the peak / high / level / low energy list.
 */
public class PeakLowLevelRvBean {
	private int type;
	private String value;
	private String rate;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}
}

package com.telvano.bingmofang.bean;

/**
 * One point of a chart: t = unix time (text), v = value (text), s = 1 for a time row.
 */
public class ChartLine {
	private String t;
	private String v;
	private int s;

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}
}

/*
 * Holds five counters and no logic: three long values and two int counts. It does not extend
 * BaseMode, and AlarmMode nests it as accum.
 */
package com.telvano.bingmofang.bean;

public class AlarmHeader{
	/**
	 * A field left unset reads as 0, which cannot be told apart from a real zero.
	 */
	private long invalid;
	private long off;
	private long on;
	private int onNum;
	private int offNum;
	public long getInvalid() {
		return invalid;
	}
	public void setInvalid(long invalid) {
		this.invalid = invalid;
	}
	public long getOff() {
		return off;
	}
	public void setOff(long off) {
		this.off = off;
	}
	public long getOn() {
		return on;
	}
	public void setOn(long on) {
		this.on = on;
	}
	public int getOnNum() {
		return onNum;
	}
	public void setOnNum(int onNum) {
		this.onNum = onNum;
	}
	public int getOffNum() {
		return offNum;
	}
	public void setOffNum(int offNum) {
		this.offNum = offNum;
	}
	
	
	

}

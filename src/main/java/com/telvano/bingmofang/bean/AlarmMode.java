/*
 * Adds to BaseMode a server time, an AlarmHeader of accumulated counters, a list of ChartLine
 * points and an expire value; it has only getters and setters.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class AlarmMode extends BaseMode {
	/**
	 * server_time and expire are kept as raw longs; nothing here compares them or converts them.
	 */
	private long server_time;
	private AlarmHeader accum;
	/**
	 * data_list is null until set, so callers must check it before iterating.
	 */
	private ArrayList<ChartLine> data_list;
	private long expire;
	public long getExpire() {
		return expire;
	}
	public void setExpire(long expire) {
		this.expire = expire;
	}
	public long getServer_time() {
		return server_time;
	}
	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}
	public AlarmHeader getAccum() {
		return accum;
	}
	public void setAccum(AlarmHeader accum) {
		this.accum = accum;
	}
	public ArrayList<ChartLine> getData_list() {
		return data_list;
	}
	public void setData_list(ArrayList<ChartLine> data_list) {
		this.data_list = data_list;
	}

}

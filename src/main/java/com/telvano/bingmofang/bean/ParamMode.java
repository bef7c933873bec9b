/*
 * Instant-value response: the server's time as a long, 0 if absent, and the list of ParamGroup
 * groups, null if absent.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class ParamMode extends BaseMode {
	private long server_time;
	private ArrayList<ParamGroup> param_list;

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	public ArrayList<ParamGroup> getParam_list() {
		return param_list;
	}

	public void setParam_list(ArrayList<ParamGroup> param_list) {
		this.param_list = param_list;
	}
}

/*
 * History response: BaseMode status plus the system type and the module list, which is null rather
 * than empty when never set.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class HistoryRootMode extends BaseMode {
	private String system_type;
	private ArrayList<HistoryMode> param_list;

	public String getSystem_type() {
		return system_type;
	}

	public void setSystem_type(String system_type) {
		this.system_type = system_type;
	}

	public ArrayList<HistoryMode> getParam_list() {
		return param_list;
	}

	public void setParam_list(ArrayList<HistoryMode> param_list) {
		this.param_list = param_list;
	}
}

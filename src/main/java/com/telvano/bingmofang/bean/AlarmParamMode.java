/*
 * Wraps a single HistoryRootMode under data on top of BaseMode, with no logic.
 */
package com.telvano.bingmofang.bean;

public class AlarmParamMode extends BaseMode {
	private HistoryRootMode data;

	public HistoryRootMode getData() {
		return data;
	}

	public void setData(HistoryRootMode data) {
		this.data = data;
	}

}

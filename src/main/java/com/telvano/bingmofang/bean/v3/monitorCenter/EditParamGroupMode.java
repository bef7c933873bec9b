/*
 * Holds the parameter list of a group as plain Param objects, with no wrapper around them.
 */
package com.telvano.bingmofang.bean.v3.monitorCenter;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;

import java.util.List;

public class EditParamGroupMode extends BaseMode {
	private List<Param> data;

	public List<Param> getData() {
		return data;
	}

	public void setData(List<Param> data) {
		this.data = data;
	}
}

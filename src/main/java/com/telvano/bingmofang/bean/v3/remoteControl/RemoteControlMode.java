/*
 * Reply carrying a list of groups, each an int group_id paired with its group_name. Nothing here
 * checks the list, so getData returns null until setData is called.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class RemoteControlMode extends BaseMode {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {
		private int group_id;
		private String group_name;

		public int getGroup_id() {
			return group_id;
		}

		public void setGroup_id(int group_id) {
			this.group_id = group_id;
		}

		public String getGroup_name() {
			return group_name;
		}

		public void setGroup_name(String group_name) {
			this.group_name = group_name;
		}
	}
}

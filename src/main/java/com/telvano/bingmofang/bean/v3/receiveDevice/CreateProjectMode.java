/*
 * Wraps the id and name of a project inside a DataBean that is null until it is set.
 */
package com.telvano.bingmofang.bean.v3.receiveDevice;

import com.telvano.bingmofang.bean.BaseMode;

public class CreateProjectMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * The id is a String, so compare it with equals, not ==.
		 */
		private String project_id;
		private String project_name;

		public String getProject_id() {
			return project_id;
		}

		public void setProject_id(String project_id) {
			this.project_id = project_id;
		}

		public String getProject_name() {
			return project_name;
		}

		public void setProject_name(String project_name) {
			this.project_name = project_name;
		}
	}
}

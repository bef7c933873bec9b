/*
 * Received websocket frame: an int type, 0 when absent, and a Push naming a project and a system
 * by id. data has the single type Push for every frame type, so a reader should check type first
 * and null-check data.
 */
package com.telvano.bingmofang.bean;

/**
 * A frame received on the websocket; type 1 carries a Push.
 */
public class PushMode {
	private int type;
	private Push data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Push getData() {
		return data;
	}

	public void setData(Push data) {
		this.data = data;
	}

	public static class Push {
		private String project_id;
		private String system_id;

		public String getProject_id() {
			return project_id;
		}

		public void setProject_id(String project_id) {
			this.project_id = project_id;
		}

		public String getSystem_id() {
			return system_id;
		}

		public void setSystem_id(String system_id) {
			this.system_id = system_id;
		}
	}
}

/*
 * Mutable bean for one push message: its id, type and company, plus an Extras object naming the
 * event and system it refers to. extra is null when the message carries none, so readers must
 * check it before calling getEvent_id or the other Extras getters.
 */
package com.telvano.bingmofang.bean;

/**
 * A push message (data of PushMessageMode).
 */
public class Message {
	private String msg_id;
	private String msg_type;
	private String company_id;
	private Extras extra;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public Extras getExtra() {
		return extra;
	}

	public void setExtra(Extras extra) {
		this.extra = extra;
	}

	/**
	 * All three fields are text and stay null when absent.
	 */
	public static class Extras {
		private String event_id;
		private String system_id;
		private String system;

		public String getEvent_id() {
			return event_id;
		}

		public void setEvent_id(String event_id) {
			this.event_id = event_id;
		}

		public String getSystem_id() {
			return system_id;
		}

		public void setSystem_id(String system_id) {
			this.system_id = system_id;
		}

		public String getSystem() {
			return system;
		}

		public void setSystem(String system) {
			this.system = system;
		}
	}
}

/*
 * Wraps one Instant under system_info on a BaseMode. Instant groups five OutSideTemp readings with
 * a system's name, description, id, permission, type, server time and alarm count, and has only
 * getters and setters.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

public class InstantMode extends BaseMode {
	private Instant system_info;

	public Instant getSystem_info() {
		return system_info;
	}

	public void setSystem_info(Instant system_info) {
		this.system_info = system_info;
	}

	/**
	 * Instant is Serializable, so Java serialization of it also writes its five OutSideTemp
	 * fields, and that succeeds only if those objects are serializable too.
	 */
	public static class Instant implements Serializable {
		private OutSideTemp s_status_allmachine;
		private OutSideTemp kwh_sys;
		private OutSideTemp working;
		private OutSideTemp kwh_sys_sum_day;
		private OutSideTemp t_amb;
		private String name;
		private String sys_des;
		/**
		 * systemId is spelt in camel case while its neighbours use underscores; getSystemId and
		 * setSystemId follow that spelling.
		 */
		private String systemId;
		private String perm;
		private String system_type;
		/**
		 * server_time is a String here, whereas AlarmMode and SystemMode keep server_time as a
		 * long, so it has to be parsed before it can be compared with theirs.
		 */
		private String server_time;
		/**
		 * alarm_num is an int and reads as 0 when unset.
		 */
		private int alarm_num;
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPerm() {
			return perm;
		}

		public void setPerm(String perm) {
			this.perm = perm;
		}

		public OutSideTemp getWorking() {
			return working;
		}

		public void setWorking(OutSideTemp working) {
			this.working = working;
		}

		public String getServer_time() {
			return server_time;
		}

		public void setServer_time(String server_time) {
			this.server_time = server_time;
		}

		public String getSys_des() {
			return sys_des;
		}

		public void setSys_des(String sys_des) {
			this.sys_des = sys_des;
		}

		public OutSideTemp getT_amb() {
			return t_amb;
		}

		public void setT_amb(OutSideTemp t_amb) {
			this.t_amb = t_amb;
		}

		public OutSideTemp getKwh_sys_sum_day() {
			return kwh_sys_sum_day;
		}

		public void setKwh_sys_sum_day(OutSideTemp kwh_sys_sum_day) {
			this.kwh_sys_sum_day = kwh_sys_sum_day;
		}

		public OutSideTemp getKwh_sys() {
			return kwh_sys;
		}

		public void setKwh_sys(OutSideTemp kwh_sys) {
			this.kwh_sys = kwh_sys;
		}

		public String getSystemId() {
			return systemId;
		}

		public void setSystemId(String systemId) {
			this.systemId = systemId;
		}

		public String getSystem_type() {
			return system_type;
		}

		public void setSystem_type(String system_type) {
			this.system_type = system_type;
		}

		public OutSideTemp getS_status_allmachine() {
			return s_status_allmachine;
		}

		public void setS_status_allmachine(OutSideTemp s_status_allmachine) {
			this.s_status_allmachine = s_status_allmachine;
		}

		public int getAlarm_num() {
			return alarm_num;
		}

		public void setAlarm_num(int alarm_num) {
			this.alarm_num = alarm_num;
		}

		

	}
}

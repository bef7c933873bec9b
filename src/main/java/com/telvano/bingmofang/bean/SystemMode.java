/*
 * Adds to BaseMode a long server_time, a project summary under project_info and a list of
 * SystemUnit entries under system_list. The summary's type is the inner Param declared below,
 * whose counts mix String and int types. There is no logic, only getters and setters.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

/**
 * Inside this class the name Param means the inner class below, not
 * com.telvano.bingmofang.bean.Param.
 */
public class SystemMode extends BaseMode {
	/**
	 * server_time is a long here, while InstantMode.Instant keeps its server_time as a String.
	 */
	private long server_time;
	private Param project_info;
	private ArrayList<SystemUnit> system_list;

	public long getServer_time() {
		return server_time;
	}

	public void setServer_time(long server_time) {
		this.server_time = server_time;
	}

	public ArrayList<SystemUnit> getSystem_list() {
		return system_list;
	}

	public void setSystem_list(ArrayList<SystemUnit> system_list) {
		this.system_list = system_list;
	}

	public Param getProject_info() {
		return project_info;
	}

	public void setProject_info(Param project_info) {
		this.project_info = project_info;
	}

	/**
	 * Param is a non-static inner class, so each instance holds a reference to an enclosing
	 * SystemMode and can be created only through one, as in outer.new Param().
	 */
	public class Param {
		/**
		 * param_num, system_num, total_energy and alarming_num are Strings and need parsing before
		 * arithmetic, whereas monitor_num and offline_monitor_num below are ints.
		 */
		private String param_num;
		private String system_num;
		private String total_energy;
		private String alarming_num;
		private long expire;

		/**
		 * has_drawboard is an int, not a boolean; unset, it reads as 0.
		 */
		private int has_drawboard;
		private String distributor_name;
		/**
		 * No check keeps offline_monitor_num at or below monitor_num.
		 */
		private int monitor_num;
		private int offline_monitor_num;

		public String getParam_num() {
			return param_num;
		}

		public void setParam_num(String param_num) {
			this.param_num = param_num;
		}

		public String getSystem_num() {
			return system_num;
		}

		public void setSystem_num(String system_num) {
			this.system_num = system_num;
		}

		public String getTotal_energy() {
			return total_energy;
		}

		public void setTotal_energy(String total_energy) {
			this.total_energy = total_energy;
		}

		public String getAlarming_num() {
			return alarming_num;
		}

		public void setAlarming_num(String alarming_num) {
			this.alarming_num = alarming_num;
		}

		public long getExpire() {
			return expire;
		}

		public void setExpire(long expire) {
			this.expire = expire;
		}

		public int getHas_drawboard() {
			return has_drawboard;
		}

		public void setHas_drawboard(int has_drawboard) {
			this.has_drawboard = has_drawboard;
		}

		public int getMonitor_num() {
			return monitor_num;
		}

		public void setMonitor_num(int monitor_num) {
			this.monitor_num = monitor_num;
		}

		public int getOffline_monitor_num() {
			return offline_monitor_num;
		}

		public void setOffline_monitor_num(int offline_monitor_num) {
			this.offline_monitor_num = offline_monitor_num;
		}

		public String getDistributor_name() {
			return distributor_name;
		}

		public void setDistributor_name(String distributor_name) {
			this.distributor_name = distributor_name;
		}

	}
}

/*
 * Response of a charge list: data wraps list, whose ListBean entries give a task id, project name,
 * stats time and statusX, all as text.
 */
package com.telvano.bingmofang.bean.energy;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class ChargeListMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		/**
		 * Two levels can be null, data and list, so readers must check both before iterating.
		 */
		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {
			private String task_id;
			private String project_name;
			/**
			 * stats_sectime and statusX are strings, so the reader has to parse any time or status
			 * value, and null means never set.
			 */
			private String stats_sectime;
			private String statusX;

			public String getTask_id() {
				return task_id;
			}

			public void setTask_id(String task_id) {
				this.task_id = task_id;
			}

			public String getProject_name() {
				return project_name;
			}

			public void setProject_name(String project_name) {
				this.project_name = project_name;
			}

			public String getStats_sectime() {
				return stats_sectime;
			}

			public void setStats_sectime(String stats_sectime) {
				this.stats_sectime = stats_sectime;
			}

			public String getStatusX() {
				return statusX;
			}

			public void setStatusX(String statusX) {
				this.statusX = statusX;
			}
		}
	}
}

/*
 * Holds a list of projects, each extending Project with an integer mount status. Code that accepts
 * a Project can therefore take these entries directly.
 */
package com.telvano.bingmofang.bean.v3.receiveDevice;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Project;

import java.util.List;

public class DeliverProjectMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<ProjectsBean> projects;

		public List<ProjectsBean> getProjects() {
			return projects;
		}

		public void setProjects(List<ProjectsBean> projects) {
			this.projects = projects;
		}

		/**
		 * Adds only mount_status to the inherited Project fields.
		 */
		public static class ProjectsBean extends Project {
			/**
			 * Reads 0 when unset.
			 */
			private int mount_status;

			public int getMount_status() {
				return mount_status;
			}

			public void setMount_status(int mount_status) {
				this.mount_status = mount_status;
			}
		}
	}
}

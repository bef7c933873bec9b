/*
 * Response holding a list of permissions. The nested Permission shadows
 * com.telvano.bingmofang.bean.Permission, so List<Permission> here means the nested type with
 * project_name.
 */
package com.telvano.bingmofang.bean;

import java.util.List;

public class MemberPermissionMode extends BaseMode {
	private List<Permission> data;

	public List<Permission> getData() {
		return data;
	}

	public void setData(List<Permission> data) {
		this.data = data;
	}

	public static class Permission extends com.telvano.bingmofang.bean.Permission {
		private String project_name;

		/**
		 * Passes null for both parent constructor arguments, which gives this type a no-argument
		 * constructor.
		 */
		public Permission() {
			super(null, null);
		}

		public String getProject_name() {
			return project_name;
		}

		public void setProject_name(String project_name) {
			this.project_name = project_name;
		}
	}
}

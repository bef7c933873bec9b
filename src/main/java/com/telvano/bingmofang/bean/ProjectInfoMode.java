/*
 * Carries one Project under project_info, alongside what BaseMode holds; no logic.
 */
package com.telvano.bingmofang.bean;

public class ProjectInfoMode extends BaseMode {
	private Project project_info;

	public Project getProject_info() {
		return project_info;
	}

	public void setProject_info(Project project_info) {
		this.project_info = project_info;
	}
	


}

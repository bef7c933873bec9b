/*
 * Carries a list of Project entries under project_list with two counts, total_num and
 * alarming_num, on top of BaseMode.
 */
package com.telvano.bingmofang.bean;

import java.util.ArrayList;

public class ProjectMode extends BaseMode {
	/**
	 * Both counts are Strings, so they must be parsed before arithmetic, and nothing ties
	 * total_num to project_list.size().
	 */
	private String total_num;
	private String alarming_num;
	private ArrayList<Project> project_list;

	public ArrayList<Project> getProject_list() {
		return project_list;
	}

	public void setProject_list(ArrayList<Project> project_list) {
		this.project_list = project_list;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getAlarming_num() {
		return alarming_num;
	}

	public void setAlarming_num(String alarming_num) {
		this.alarming_num = alarming_num;
	}

}

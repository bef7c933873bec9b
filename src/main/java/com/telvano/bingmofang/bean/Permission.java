/*
 * Pairs a project id with a permission type string; the only constructor sets both, and setters
 * can replace either.
 */
package com.telvano.bingmofang.bean;

public class Permission {
	private String project_id;
	private String perm_type;
	/**
	 * With no no-arg constructor, a Permission can only be built by passing both values, though
	 * either may be null.
	 */
	public Permission(String pID, String perm){
		project_id = pID;
		perm_type = perm;
	}
	public String getProject_id() {
		return project_id;
	}
	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}
	public String getPerm_type() {
		return perm_type;
	}
	public void setPerm_type(String perm_type) {
		this.perm_type = perm_type;
	}
	
}

/*
 * Top module level of the history tree, between HistoryRootMode's param_list and the History sub
 * modules. It has the same id, name, alias and type fields as History, but holds sub modules
 * instead of params.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module of a system with its sub modules.
 */
public class HistoryMode implements Serializable {
	private String mod_id;
	private String module_name;
	private String alias;
	private String type;
	/**
	 * This is null, not an empty list, when never set, so iterating code must check it.
	 */
	private ArrayList<History> sub_module;

	public String getMod_id() {
		return mod_id;
	}

	public void setMod_id(String mod_id) {
		this.mod_id = mod_id;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ArrayList<History> getSub_module() {
		return sub_module;
	}

	public void setSub_module(ArrayList<History> sub_module) {
		this.sub_module = sub_module;
	}
}

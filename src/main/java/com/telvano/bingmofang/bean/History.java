/*
 * Middle level of the history tree: HistoryRootMode holds HistoryMode modules, each of those holds
 * History sub modules, and each sub module holds its Param list. Serializing a History also writes
 * params, so every Param in it must itself serialize or the write fails.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sub module of a system with its parameters.
 */
public class History implements Serializable {
	private String mod_id;
	private String module_name;
	private String alias;
	private String type;
	private ArrayList<Param> params;
	/**
	 * showChild starts false and is carried through serialization like the data fields.
	 */
	private boolean showChild;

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

	public ArrayList<Param> getParams() {
		return params;
	}

	public void setParams(ArrayList<Param> params) {
		this.params = params;
	}

	public boolean isShowChild() {
		return showChild;
	}

	public void setShowChild(boolean showChild) {
		this.showChild = showChild;
	}
}

/*
 * Holds a list of entries, each with an id, a title, a description and an integer status. The
 * entry type implements Serializable, so a single entry can be passed on through Java
 * serialization.
 */
package com.telvano.bingmofang.bean.v3.costCenter;

import com.telvano.bingmofang.bean.BaseMode;

import java.io.Serializable;
import java.util.List;

public class EffectiveMode extends BaseMode {
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * It declares no serialVersionUID, so the JVM derives one from the class shape; adding or
	 * renaming a field makes earlier serialized forms unreadable.
	 */
	public static class DataBean implements Serializable {
		private String id;
		private String title;
		private String desc;
		/**
		 * Reads 0 when unset.
		 */
		private int status;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}

/*
 * Carries a list of named panel entries, each with a selected flag. Screens can toggle that flag
 * in place on the same objects they render.
 */
package com.telvano.bingmofang.bean.monitor;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class PanelMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {
			private String name;
			/**
			 * A flag that is false until set; it lives on the entry itself, so toggling it changes
			 * every holder of that object.
			 */
			private boolean selected;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}
		}
	}
}

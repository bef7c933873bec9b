/*
 * Carries a list of tendency points for a project. Each point extends the tendency type from
 * ElectricTrendMode and adds a weekday text, so code written for that parent type also accepts
 * these points.
 */
package com.telvano.bingmofang.bean.v3.home;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.energy.ElectricTrendMode;

import java.util.List;

public class ProjectValueTendencyMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<TendencyBean> tendency;

		public List<TendencyBean> getTendency() {
			return tendency;
		}

		public void setTendency(List<TendencyBean> tendency) {
			this.tendency = tendency;
		}

		/**
		 * Inherits everything from the parent and adds only weekday, so changing the parent
		 * changes this point type too.
		 */
		public static class TendencyBean extends ElectricTrendMode.DataBean.TendencyBean {
			/**
			 * A String that stays null unless it is set.
			 */
			private String weekday;

			public String getWeekday() {
				return weekday;
			}

			public void setWeekday(String weekday) {
				this.weekday = weekday;
			}
		}
	}
}

/*
 * Carries a tree of parameters that can be added to a group. The data holds modules, each module
 * holds sub-modules, and each sub-module holds parameters. Every sub-module has a local showChild
 * flag that UI code can use to expand or collapse its parameter list. Each parameter extends Param
 * and adds an integer ingrouped value.
 */
package com.telvano.bingmofang.bean.v3.monitorCenter;

import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.Param;

import java.util.List;

public class AddParamMode extends BaseMode {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private List<ParamListBean> param_list;

		public List<ParamListBean> getParam_list() {
			return param_list;
		}

		public void setParam_list(List<ParamListBean> param_list) {
			this.param_list = param_list;
		}

		public static class ParamListBean {
			/**
			 * Top-level name; sub-modules have a field of the same name, so code must be clear
			 * about which level it reads.
			 */
			private String module_name;
			/**
			 * Null until set, so walking the tree needs a null check at each level.
			 */
			private List<SubModuleBean> sub_module;

			public String getModule_name() {
				return module_name;
			}

			public void setModule_name(String module_name) {
				this.module_name = module_name;
			}

			public List<SubModuleBean> getSub_module() {
				return sub_module;
			}

			public void setSub_module(List<SubModuleBean> sub_module) {
				this.sub_module = sub_module;
			}

			public static class SubModuleBean {
				private String module_name;
				/**
				 * A free String; its allowed values are not defined here.
				 */
				private String type;
				private List<ParamsBean> params;
				/**
				 * False until set, so every sub-module starts out collapsed; the flag lives on the
				 * shared object, so toggling it changes every view that holds that object.
				 */
				private boolean showChild;

				public String getModule_name() {
					return module_name;
				}

				public void setModule_name(String module_name) {
					this.module_name = module_name;
				}

				public String getType() {
					return type;
				}

				public void setType(String type) {
					this.type = type;
				}

				public List<ParamsBean> getParams() {
					return params;
				}

				public void setParams(List<ParamsBean> params) {
					this.params = params;
				}

				public boolean isShowChild() {
					return showChild;
				}

				public void setShowChild(boolean showChild) {
					this.showChild = showChild;
				}

				/**
				 * Inherits Param and adds one int.
				 */
				public static class ParamsBean extends Param {
					/**
					 * Reads 0 when unset.
					 */
					private int ingrouped;

					public int getIngrouped() {
						return ingrouped;
					}

					public void setIngrouped(int ingrouped) {
						this.ingrouped = ingrouped;
					}
				}
			}
		}
	}
}

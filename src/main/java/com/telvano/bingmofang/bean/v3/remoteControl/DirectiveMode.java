/*
 * Carries a list of directive records. Each record holds an operation time and type, and the
 * account, company, authorizer, parameter and group names. It also holds the value before and
 * after the change, and a directive status. Every field is a String, so the record is text ready
 * to show, and any numeric or time use needs parsing first.
 */
package com.telvano.bingmofang.bean.v3.remoteControl;

import com.telvano.bingmofang.bean.BaseMode;

import java.util.List;

public class DirectiveMode extends BaseMode {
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
			/**
			 * A String, so sorting these records by time needs a parse first; ordering them as
			 * text is correct only if every entry uses the same fixed format.
			 */
			private String oper_time;
			private String oper_type;
			private String account_name;
			private String company_name;
			private String authorize_name;
			private String parameter_name;
			private String group_name;
			/**
			 * The before and current values are text; compare them numerically only after parsing,
			 * and expect null when a value is absent.
			 */
			private String before_value;
			private String current_value;
			/**
			 * A String, unlike the int status fields elsewhere, so compare it with equals.
			 */
			private String directive_status;

			public String getOper_time() {
				return oper_time;
			}

			public void setOper_time(String oper_time) {
				this.oper_time = oper_time;
			}

			public String getOper_type() {
				return oper_type;
			}

			public void setOper_type(String oper_type) {
				this.oper_type = oper_type;
			}

			public String getAccount_name() {
				return account_name;
			}

			public void setAccount_name(String account_name) {
				this.account_name = account_name;
			}

			public String getCompany_name() {
				return company_name;
			}

			public void setCompany_name(String company_name) {
				this.company_name = company_name;
			}

			public String getAuthorize_name() {
				return authorize_name;
			}

			public void setAuthorize_name(String authorize_name) {
				this.authorize_name = authorize_name;
			}

			public String getParameter_name() {
				return parameter_name;
			}

			public void setParameter_name(String parameter_name) {
				this.parameter_name = parameter_name;
			}

			public String getGroup_name() {
				return group_name;
			}

			public void setGroup_name(String group_name) {
				this.group_name = group_name;
			}

			public String getBefore_value() {
				return before_value;
			}

			public void setBefore_value(String before_value) {
				this.before_value = before_value;
			}

			public String getCurrent_value() {
				return current_value;
			}

			public void setCurrent_value(String current_value) {
				this.current_value = current_value;
			}

			public String getDirective_status() {
				return directive_status;
			}

			public void setDirective_status(String directive_status) {
				this.directive_status = directive_status;
			}
		}
	}
}

/*
 * Wraps a Config under data on a BaseMode. Config holds five String settings, among them a service
 * phone number and two URL fields, with getters and setters and no checks.
 */
package com.telvano.bingmofang.bean;

public class ConfigMode extends BaseMode {
	private Config data;

	public Config getData() {
		return data;
	}

	public void setData(Config data) {
		this.data = data;
	}

	/**
	 * Every field is a String and may be null; nothing checks that the URL fields parse as URLs or
	 * that service_phone holds digits.
	 */
	public static class Config {
		private String eeitem_struct_eg;
		private String eeitem_proportion_eg;
		private String service_phone;
		private String help_url;
		private String share_url;

		

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getHelp_url() {
			return help_url;
		}

		public void setHelp_url(String help_url) {
			this.help_url = help_url;
		}

		public String getService_phone() {
			return service_phone;
		}

		public void setService_phone(String service_phone) {
			this.service_phone = service_phone;
		}

		public String getEeitem_struct_eg() {
			return eeitem_struct_eg;
		}

		public void setEeitem_struct_eg(String eeitem_struct_eg) {
			this.eeitem_struct_eg = eeitem_struct_eg;
		}

		public String getEeitem_proportion_eg() {
			return eeitem_proportion_eg;
		}

		public void setEeitem_proportion_eg(String eeitem_proportion_eg) {
			this.eeitem_proportion_eg = eeitem_proportion_eg;
		}
		
		

	}

}

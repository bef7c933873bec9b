/*
 * Wraps one AlarmQuery under data on a BaseMode. The nested class holds a parameter's identifiers,
 * the system and project names it sits under, and its alarm settings, with getters and setters and
 * no checks. Limits are kept as Strings and the level both as an int and as a name, so a caller
 * has to parse and match them itself.
 */
package com.telvano.bingmofang.bean;

public class AlarmQueryMode extends BaseMode{
	private AlarmQuery data;

	public AlarmQuery getData() {
		return data;
	}

	public void setData(AlarmQuery data) {
		this.data = data;
	}



	public static class AlarmQuery {
		
		/**
		 * parameter_id and param_id are two separate identifiers and nothing here links them; keep
		 * them apart when copying values between objects.
		 */
		private String parameter_id;
		private String parameter_code;
		private String param_name_memo;
		private String system_id;
		private String param_id;
		private String system_name;
		private String project_name;
		private String module_tag;
		/**
		 * enable_alarm is an int, not a boolean; unset, it reads as 0.
		 */
		private int enable_alarm;
		/**
		 * upper_limit and lower_limit are Strings that may be null, so compare them only after
		 * parsing; no check keeps lower at or below upper.
		 */
		private String upper_limit;
		private String lower_limit;
		private String unit;
		/**
		 * alarm_level and alarm_level_name are set separately, and nothing keeps the name in step
		 * with the number.
		 */
		private int alarm_level;
		private String alarm_level_name;
		public String getParameter_id() {
			return parameter_id;
		}
		public void setParameter_id(String parameter_id) {
			this.parameter_id = parameter_id;
		}
		public String getParameter_code() {
			return parameter_code;
		}
		public void setParameter_code(String parameter_code) {
			this.parameter_code = parameter_code;
		}
		public String getParam_name_memo() {
			return param_name_memo;
		}
		public void setParam_name_memo(String param_name_memo) {
			this.param_name_memo = param_name_memo;
		}
		public String getSystem_id() {
			return system_id;
		}
		public void setSystem_id(String system_id) {
			this.system_id = system_id;
		}
		public String getParam_id() {
			return param_id;
		}
		public void setParam_id(String param_id) {
			this.param_id = param_id;
		}
		public String getSystem_name() {
			return system_name;
		}
		public void setSystem_name(String system_name) {
			this.system_name = system_name;
		}
		public String getProject_name() {
			return project_name;
		}
		public void setProject_name(String project_name) {
			this.project_name = project_name;
		}
		public String getModule_tag() {
			return module_tag;
		}
		public void setModule_tag(String module_tag) {
			this.module_tag = module_tag;
		}
		public int getEnable_alarm() {
			return enable_alarm;
		}
		public void setEnable_alarm(int enable_alarm) {
			this.enable_alarm = enable_alarm;
		}
		public String getUpper_limit() {
			return upper_limit;
		}
		public void setUpper_limit(String upper_limit) {
			this.upper_limit = upper_limit;
		}
		public String getLower_limit() {
			return lower_limit;
		}
		public void setLower_limit(String lower_limit) {
			this.lower_limit = lower_limit;
		}
		public String getUnit() {
			return unit;
		}
		public void setUnit(String unit) {
			this.unit = unit;
		}
		public int getAlarm_level() {
			return alarm_level;
		}
		public void setAlarm_level(int alarm_level) {
			this.alarm_level = alarm_level;
		}
		public String getAlarm_level_name() {
			return alarm_level_name;
		}
		public void setAlarm_level_name(String alarm_level_name) {
			this.alarm_level_name = alarm_level_name;
		}
		
		
		
		
		
	
	

	}
}

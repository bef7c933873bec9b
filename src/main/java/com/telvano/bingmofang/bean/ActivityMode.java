/*
 * Mutable bean bundling the ids, labels and timing a chart screen needs, set field by field. Every
 * field is a String or a long, and both serialize, so the whole object can travel as one extra; a
 * field of a non-serializable type would make writing it fail at runtime.
 */
package com.telvano.bingmofang.bean;

import java.io.Serializable;

/**
 * Arguments of a chart screen, passed as the "_data" Serializable extra.
 */
public class ActivityMode implements Serializable {
	/**
	 * Ids and codes are kept as text exactly as given; nothing here checks them for null or
	 * format.
	 */
	private String companyId;
	private String systemId;
	private String paramId;
	private String paramCode;
	private String paramType;
	private String title;
	private String subTitle;
	private String unit;
	/**
	 * period and time_begin are longs, so a caller that never sets them passes 0, not null, and a
	 * reader cannot tell unset from a real 0.
	 */
	private long period;
	private long time_begin;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getParamId() {
		return paramId;
	}

	public void setParamId(String paramId) {
		this.paramId = paramId;
	}

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public long getTime_begin() {
		return time_begin;
	}

	public void setTime_begin(long time_begin) {
		this.time_begin = time_begin;
	}
}

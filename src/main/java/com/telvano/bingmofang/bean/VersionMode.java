/*
 * Version-check response: the latest version text, an update flag, a download link and release
 * information.
 */
package com.telvano.bingmofang.bean;

/**
 * update 1 means a forced update.
 */
public class VersionMode extends BaseMode {
	private String version;
	/**
	 * An int that is 0 when the field is absent, so a missing flag reads as no forced update.
	 */
	private int update;
	private String download_url;
	private String information;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getUpdate() {
		return update;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public String getDownload_url() {
		return download_url;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public String getInformation() {
		return information;
	}

	public void setInformation(String information) {
		this.information = information;
	}
}

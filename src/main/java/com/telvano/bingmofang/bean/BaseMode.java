package com.telvano.bingmofang.bean;

/**
 * Envelope of every response: status "0" means success, anything else is an error code.
 */
public class BaseMode {
	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean success() {
		return "0".equals(status);
	}

}

package com.telvano.bingmofang.bean;

/**
 * Payload of a push notification.
 */
public class PushMessageMode {
	private Message data;

	public Message getData() {
		return data;
	}

	public void setData(Message data) {
		this.data = data;
	}
}

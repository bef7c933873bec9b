/*
 * Response whose data holds a message count as text; total must be parsed, e.g. "3" to 3, and may
 * be null.
 */
package com.telvano.bingmofang.bean;

public class NumberMode extends BaseMode {
	private MessageNumber data;

	public MessageNumber getData() {
		return data;
	}

	public void setData(MessageNumber data) {
		this.data = data;
	}

	public static class MessageNumber {
		private String total;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}
	}
}

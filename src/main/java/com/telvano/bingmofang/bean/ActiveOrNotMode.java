/*
 * Response whose data holds a single text field, unactivated; data stays null unless set, so check
 * success() before reading it.
 */
package com.telvano.bingmofang.bean;

public class ActiveOrNotMode extends BaseMode {
	private ActiveOrNot data;

	public ActiveOrNot getData() {
		return data;
	}

	public void setData(ActiveOrNot data) {
		this.data = data;
	}

	public static class ActiveOrNot {
		private String unactivated;

		public String getUnactivated() {
			return unactivated;
		}

		public void setUnactivated(String unactivated) {
			this.unactivated = unactivated;
		}
	}
}

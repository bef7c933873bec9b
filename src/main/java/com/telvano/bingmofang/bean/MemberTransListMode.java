package com.telvano.bingmofang.bean;

import java.util.List;

/**
 * Members a company owner may transfer the company to.
 */
public class MemberTransListMode extends BaseMode {
	private List<MemberTrans> data;

	public List<MemberTrans> getData() {
		return data;
	}

	public void setData(List<MemberTrans> data) {
		this.data = data;
	}

	public static class MemberTrans extends MemberMode.Member {
	}
}

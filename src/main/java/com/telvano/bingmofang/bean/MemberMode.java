/*
 * Response holding one member's account, user, contact and role details. MemberTransListMode's
 * entries extend Member, so any field added here appears there as well.
 */
package com.telvano.bingmofang.bean;

public class MemberMode extends BaseMode {
	private Member data;

	public Member getData() {
		return data;
	}

	public void setData(Member data) {
		this.data = data;
	}

	public static class Member {
		private String account_id;
		private String user_id;
		private String name;
		private String mobile;
		/**
		 * role and in_use are text, not numbers or booleans, so any comparison has to be by
		 * string, and null means the field was never set.
		 */
		private String role;
		private String in_use;
		private String avatar;

		public String getAccount_id() {
			return account_id;
		}

		public void setAccount_id(String account_id) {
			this.account_id = account_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}

		public String getIn_use() {
			return in_use;
		}

		public void setIn_use(String in_use) {
			this.in_use = in_use;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}

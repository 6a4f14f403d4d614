/*
 * Holds a member-card search result: two flags, an untyped DebugInfo value and a list of ItemsBean
 * entries. Each entry describes one card by its member ID, number, type, model, mobile, shop,
 * balance, remaining times, score and password flag.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class SearchMemberCardInfo {

	private boolean IsDiscount;
	private boolean IsUCardPrice;
	/**
	 * DebugInfo is declared as Object, so it can hold any value, and callers must check its
	 * runtime type before casting.
	 */
	private Object DebugInfo;
	/**
	 * Items is null until setItems is called, and it is stored and returned by reference.
	 */
	private List<ItemsBean> Items;

	public boolean isIsDiscount() {
		return IsDiscount;
	}

	public boolean isIsUCardPrice() {
		return IsUCardPrice;
	}

	public Object getDebugInfo() {
		return DebugInfo;
	}

	public List<ItemsBean> getItems() {
		return Items;
	}

	public void setIsDiscount(boolean IsDiscount) {
		this.IsDiscount = IsDiscount;
	}

	public void setIsUCardPrice(boolean IsUCardPrice) {
		this.IsUCardPrice = IsUCardPrice;
	}

	public void setDebugInfo(Object DebugInfo) {
		this.DebugInfo = DebugInfo;
	}

	public void setItems(List<ItemsBean> Items) {
		this.Items = Items;
	}

	/**
	 * ItemsBean is a static nested class, so instances need no enclosing SearchMemberCardInfo.
	 */
	public static class ItemsBean {

		private int member_id;
		private String card_no;
		private String card_type;
		private int card_model;
		private String mobile;
		private int realshopid;
		/**
		 * balance is a double and subject to binary rounding; remaintimes, score and is_pwd are
		 * ints that default to 0 when unset.
		 */
		private double balance;
		private int remaintimes;
		private int score;
		/**
		 * is_pwd is an int, not a boolean, so callers compare it against integer values rather
		 * than testing it directly.
		 */
		private int is_pwd;

		/**
		 * 会员ID
		 */
		public int getMember_id() {
			return member_id;
		}

		/**
		 * 会员卡号
		 */
		public String getCard_no() {
			return card_no;
		}

		/**
		 * 卡类型
		 */
		public String getCard_type() {
			return card_type;
		}

		/**
		 * 会员卡类型
		 */
		public int getCard_model() {
			return card_model;
		}

		/**
		 * 会员手机号
		 */
		public String getMobile() {
			return mobile;
		}

		/**
		 * 所属连锁店
		 */
		public int getRealshopid() {
			return realshopid;
		}

		/**
		 * 储值卡余额
		 */
		public double getBalance() {
			return balance;
		}

		/**
		 * 次卡剩余次数
		 */
		public int getRemaintimes() {
			return remaintimes;
		}

		/**
		 * 会员卡积分
		 */
		public int getScore() {
			return score;
		}

		/**
		 * 是否设置密码
		 */
		public int getIs_pwd() {
			return is_pwd;
		}

		public void setMember_id(int member_id) {
			this.member_id = member_id;
		}

		public void setCard_no(String card_no) {
			this.card_no = card_no;
		}

		public void setCard_type(String card_type) {
			this.card_type = card_type;
		}

		public void setCard_model(int card_model) {
			this.card_model = card_model;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setRealshopid(int realshopid) {
			this.realshopid = realshopid;
		}

		public void setBalance(double balance) {
			this.balance = balance;
		}

		public void setRemaintimes(int remaintimes) {
			this.remaintimes = remaintimes;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public void setIs_pwd(int is_pwd) {
			this.is_pwd = is_pwd;
		}
	}
}

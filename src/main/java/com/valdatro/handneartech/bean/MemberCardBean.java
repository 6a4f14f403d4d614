/*
 * Carries the discount, price, amount to pay, card number and points returned by a member card
 * lookup, with plain getters and setters. No value is computed here: pay_money is not derived from
 * menber_price and member_discount, so a caller that changes one must update the others. The
 * points value is a String, not a number.
 */
package com.valdatro.handneartech.bean;

/**
 * 查询会员卡数据返回实体
 * 
 */
public class MemberCardBean {

	private float member_discount; // 会员折扣
	private float menber_price; // 会员价格
	private float pay_money; // 支付金额
	private String member_card_no; // 会员卡号
	private String integral;// 积分

	public String getIntegral() {
		return integral;
	}

	public String getMember_card_no() {
		return member_card_no;
	}

	public float getMember_discount() {
		return member_discount;
	}

	public float getMenber_price() {
		return menber_price;
	}

	public float getPay_money() {
		return pay_money;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setMember_card_no(String member_card_no) {
		this.member_card_no = member_card_no;
	}

	public void setMember_discount(float member_discount) {
		this.member_discount = member_discount;
	}

	public void setMenber_price(float menber_price) {
		this.menber_price = menber_price;
	}

	public void setPay_money(float pay_money) {
		this.pay_money = pay_money;
	}

}

/*
 * Holds four payment amounts as floats with plain accessors. Nothing links them: setting
 * can_discount or un_discount changes neither pay_money nor select_pay_money, so the caller must
 * recompute and set any total.
 */
package com.valdatro.handneartech.bean;

public class MemberPayBean {
	private float pay_money; // 总价格
	private float select_pay_money; // 正在计算的价格
	private float can_discount; // 可以打折的价格
	private float un_discount; // 不可以打折的价格

	public float getCan_discount() {
		return can_discount;
	}

	public float getPay_money() {
		return pay_money;
	}

	public float getSelect_pay_money() {
		return select_pay_money;
	}

	public float getUn_discount() {
		return un_discount;
	}

	public void setCan_discount(float can_discount) {
		this.can_discount = can_discount;
	}

	public void setPay_money(float pay_money) {
		this.pay_money = pay_money;
	}

	public void setSelect_pay_money(float select_pay_money) {
		this.select_pay_money = select_pay_money;
	}

	public void setUn_discount(float un_discount) {
		this.un_discount = un_discount;
	}
}

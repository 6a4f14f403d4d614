/*
 * Holds one second-level payment option: its selected state, id, score, password flag, limit,
 * exchangeable amount, rate, and the voucher's card number, name, symbol and converted amount. The
 * class only stores these values. It never applies rate to produce real_money or cast_money, so
 * callers must keep them consistent.
 */
package com.valdatro.handneartech.bean;

/**
 * 支付方式二级ListItame
 * 
 */
public class MethodChildBean {
	/**
	 * The boolean is read through isCheck() and written through setCheck(), following bean naming
	 * for a field whose name already starts with is.
	 */
	private boolean isCheck;// 是否选中
	private int payId;
	private int score;
	/**
	 * Stored as an int, not a boolean; getIsNeedPwd returns the raw number.
	 */
	private int isNeedPwd;// 是否需要密码
	private float free_money;// 限额
	private float real_money;// 能够兑换的金额
	private float rate;// 兑换率
	private String card_num;// 卡号
	private String moneytype;// 代金券名称
	private String symbol;// 代金券标志
	private String cast_money;// 折合金额

	public String getCard_num() {
		return card_num;
	}

	public String getCast_money() {
		return cast_money;
	}

	public float getFree_money() {
		return free_money;
	}

	public int getIsNeedPwd() {
		return isNeedPwd;
	}

	public String getMoneytype() {
		return moneytype;
	}

	public int getPayId() {
		return payId;
	}

	public float getRate() {
		return rate;
	}

	public float getReal_money() {
		return real_money;
	}

	public int getScore() {
		return score;
	}

	public String getSymbol() {
		return symbol;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

	public void setCast_money(String cast_money) {
		this.cast_money = cast_money;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setFree_money(float free_money) {
		this.free_money = free_money;
	}

	public void setIsNeedPwd(int isNeedPwd) {
		this.isNeedPwd = isNeedPwd;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setReal_money(float real_money) {
		this.real_money = real_money;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
}

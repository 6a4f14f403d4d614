/*
 * Holds one payment's details as a Serializable value: the chosen payment method id, expected and
 * actual amounts, order and card numbers, balance, member points, rate, level, online flag, a
 * symbol and a title. Every member is a plain getter or setter with no checks, so all values are
 * stored exactly as given, including negative amounts and nulls.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {

	
	/**
	 * This fixed version number is shared with the other beans in the package. Altering it stops
	 * previously serialized instances from being read back.
	 */
	private static final long serialVersionUID = 19840902L;
	
	private int payId;   //选择的支付方式 id
	private float PreMoney;//预计支付
	private float RealMoney;//实际支付
	private String pay_url;
	private String typeName;
	private float CastMoney;
	private String OrderNum;
	private float FreeMoney;
	private String CardNum;
	private float balance;
	/**
	 * The only field with a non-zero default: a new bean has isNeedPwd 1 until setIsNeedPwd
	 * changes it. Every other number starts at 0 and every String at null.
	 */
	private int isNeedPwd=1;
    private int score;  //积分
    private float rate;  //折率
    private int member_level;
    private String symbol;
    /**
     * The boolean accessors follow the isX/setX pattern, so the getter is isPeer() and the setter
     * is setPeer(), not setIsPeer.
     */
    private boolean isPeer;//是否是线上会员
    private String title;  //充值金额或者产品名称
    private String member_no;
	public float getBalance() {
		return balance;
	}
	public void setBalance(float balance) {
		this.balance = balance;
	}
	public String getCardNum() {
		return CardNum;
	}
	/**
	 * Several fields start with a capital letter (CardNum, OrderNum, CastMoney, FreeMoney,
	 * PreMoney, RealMoney) while the setter parameters are lower case, so these assignments need
	 * no this. prefix.
	 */
	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}
	public float getFreeMoney() {
		return FreeMoney;
	}
	public void setFreeMoney(float freeMoney) {
		FreeMoney = freeMoney;
	}
	public String getOrderNum() {
		return OrderNum;
	}
	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}
	public float getCastMoney() {
		return CastMoney;
	}
	public void setCastMoney(float castMoney) {
		CastMoney = castMoney;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getPay_url() {
		return pay_url;
	}
	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}
	public int getIsNeedPwd() {
		return isNeedPwd;
	}
	public void setIsNeedPwd(int isNeedPwd) {
		this.isNeedPwd = isNeedPwd;
	}
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	public float getPreMoney() {
		return PreMoney;
	}
	public void setPreMoney(float preMoney) {
		PreMoney = preMoney;
	}
	public float getRealMoney() {
		return RealMoney;
	}
	public void setRealMoney(float realMoney) {
		RealMoney = realMoney;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public int getMember_level() {
		return member_level;
	}

	public void setMember_level(int member_level) {
		this.member_level = member_level;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public boolean isPeer() {
		return isPeer;
	}

	public void setPeer(boolean peer) {
		isPeer = peer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMember_no() {
		return member_no;
	}

	public void setMember_no(String member_no) {
		this.member_no = member_no;
	}
}

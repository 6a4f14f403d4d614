/*
 * Carries one payment submission between screens as a Serializable object: the card grouping,
 * per-key recharge and consumption entries, discount objects, the chosen payment methods, the
 * computed prices, and the card number and permission flags used in POS sales. It computes nothing
 * itself. Callers fill it through the setters and read it back through the getters. Those getters
 * return the stored arrays, maps and lists themselves, so a change made through a returned
 * collection is seen by every holder of this bean.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PayCommitBean implements Serializable {
	 /**
	  * This is the fixed stream version. Changing it makes instances written with the old value
	  * fail to deserialize with InvalidClassException. The other Serializable beans in this
	  * package use the same number.
	  */
	 private static final long serialVersionUID = 19840902L;
	
	private String[] CardStrArray;  //单/多笔充值分类
	private HashMap<String, DepositListBean> typedepositMoney;  //充值时用到的
	private HashMap<String, CastListBean> typeCastMoney;  //消费时用到的
	
	/**
	 * Starts as the string "-1" rather than null, so code that reads it before setPayType is
	 * called gets that value instead of a null.
	 */
	private String payType="-1";
	/**
	 * This is the only map created up front, so getDicount returns an empty map on a new bean.
	 * typedepositMoney, typeCastMoney and payTypeList stay null until their setters run.
	 */
	private HashMap<String, DiscountObj> dicount = new HashMap<String, DiscountObj>();

	private float PreferentPrice;  //优惠,减免
	private float totalPrice;   //总优惠后的(购买)金额
	private float realPrice;  //实收金额
    private List<ConSumptionListBean> mConSumptionList;
	private List<PostTipBean> mPostTipBeanList;

	public List<ConSumptionListBean> getConSumptionList() {
		return mConSumptionList;
	}

	public void setConSumptionList(List<ConSumptionListBean> mConSumptionList) {
		this.mConSumptionList = mConSumptionList;
	}

	private float fee;  //小计费用
	private float realPayPrice; //实支付金额
	private HashMap<String, PayTypeBean> payTypeList;	   //支付方式选择
	private String hand_card_no;	//消费卡号（pos消费时用）
	/**
	 * Both int flags default to 0, so by the codes given a new bean reads as allowed to collect
	 * money and allowed to discount until a caller sets 1.
	 */
	private int isCanCollectMoney; //是否可以收款（pos消费时用） 0 可以收款 1 不可以收款
	private int isCanDiscount; 	//是否可以折扣（pos消费时用） 0 折扣 1 不折扣

	public List<PostTipBean> getPostTipBeanList() {
		return mPostTipBeanList;
	}

	public void setPostTipBeanList(List<PostTipBean> mPostTipBeanList) {
		this.mPostTipBeanList = mPostTipBeanList;
	}

	public HashMap<String, PayTypeBean> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(HashMap<String, PayTypeBean> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public int getIsCanCollectMoney() {
		return isCanCollectMoney;
	}

	public void setIsCanCollectMoney(int isCanCollectMoney) {
		this.isCanCollectMoney = isCanCollectMoney;
	}

	public int getIsCanDiscount() {
		return isCanDiscount;
	}

	public void setIsCanDiscount(int isCanDiscount) {
		this.isCanDiscount = isCanDiscount;
	}

	public float getRealPayPrice() {
		return realPayPrice;
	}

	public void setRealPayPrice(float realPayPrice) {
		this.realPayPrice = realPayPrice;
	}

	public String[] getCardStrArray() {
		return CardStrArray;
	}

	public void setCardStrArray(String[] cardStrArray) {
		CardStrArray = cardStrArray;
	}

	public HashMap<String, DepositListBean> getTypedepositMoney() {
		return typedepositMoney;
	}

	public void setTypedepositMoney(HashMap<String, DepositListBean> typedepositMoney) {
		this.typedepositMoney = typedepositMoney;
	}

	public HashMap<String, CastListBean> getTypeCastMoney() {
		return typeCastMoney;
	}

	public void setTypeCastMoney(HashMap<String, CastListBean> typeCastMoney) {
		this.typeCastMoney = typeCastMoney;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public HashMap<String, DiscountObj> getDicount() {
		return dicount;
	}

	public void setDicount(HashMap<String, DiscountObj> dicount) {
		this.dicount = dicount;
	}

	public float getPreferentPrice() {
		return PreferentPrice;
	}

	public void setPreferentPrice(float preferentPrice) {
		PreferentPrice = preferentPrice;
	}

	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}

	public float getFee() {
		return fee;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

	public String getHand_card_no() {
		return hand_card_no;
	}

	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}

	@Override
	public String toString() {
		return "PayCommitBean{" +
				"CardStrArray=" + Arrays.toString(CardStrArray) +
				", typedepositMoney=" + typedepositMoney +
				", typeCastMoney=" + typeCastMoney +
				", payType='" + payType + '\'' +
				", dicount=" + dicount +
				", PreferentPrice=" + PreferentPrice +
				", totalPrice=" + totalPrice +
				", realPrice=" + realPrice +
				", payTypeList=" + payTypeList +
				'}';
	}
}

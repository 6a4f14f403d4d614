/*
 * Holds one payment record as a mutable value object. It stores the amount paid, the payment state
 * and way (each as a code plus display text), and the Num, OrderID, OrderPayType and OrderState
 * integers, with one getter and setter per field and no logic or validation.
 */
package com.valdatro.handneartech.info;

public class QcodeCircleInfo {

	/**
	 * PayMoney is a double, so an amount such as 0.1 is stored only approximately, and sums of
	 * several amounts can drift in the last digits.
	 */
	private double PayMoney;
	/**
	 * PayState and PayWay each have a parallel text field that is set separately, so nothing here
	 * keeps a code and its text in step.
	 */
	private int PayState;
	private String PayStateText;
	private int PayWay;
	private String PayWayText;
	
	private int Num;
	private int OrderID;
	private int OrderPayType;
	private int OrderState;
	
	
	public int getNum() {
		return Num;
	}
	public int getOrderID() {
		return OrderID;
	}
	public int getOrderPayType() {
		return OrderPayType;
	}
	public int getOrderState() {
		return OrderState;
	}
	public double getPayMoney() {
		return PayMoney;
	}
	public int getPayState() {
		return PayState;
	}
	public String getPayStateText() {
		return PayStateText;
	}
	public int getPayWay() {
		return PayWay;
	}
	public String getPayWayText() {
		return PayWayText;
	}
	public void setNum(int num) {
		Num = num;
	}
	public void setOrderID(int orderID) {
		OrderID = orderID;
	}
	public void setOrderPayType(int orderPayType) {
		OrderPayType = orderPayType;
	}
	public void setOrderState(int orderState) {
		OrderState = orderState;
	}
	public void setPayMoney(double payMoney) {
		PayMoney = payMoney;
	}
	public void setPayState(int payState) {
		PayState = payState;
	}
	public void setPayStateText(String payStateText) {
		PayStateText = payStateText;
	}
	public void setPayWay(int payWay) {
		PayWay = payWay;
	}
	public void setPayWayText(String payWayText) {
		PayWayText = payWayText;
	}
	
	
	
}

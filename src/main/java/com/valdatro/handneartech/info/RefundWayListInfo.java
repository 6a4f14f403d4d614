/*
 * Describes one payment or refund way: its ID, title, ordering number, symbol, rate, money title
 * and type, four flags, a pay URL, a type ID and a shop ID. Every boolean getter follows the isIsX
 * naming pattern, with one getter and setter per field.
 */
package com.valdatro.handneartech.info;

public class RefundWayListInfo {

	private int ID;
	private String Title;
	private int OrderNo;
	private String Symbol;
	/**
	 * Rate is a float, so a value like 0.1 is stored approximately, and multiplying an amount by
	 * it carries that error into the result.
	 */
	private float Rate;
	private String MoneyTitle;
	private int MoneyType;
	/**
	 * IsClose, IsPayCredit, IsPayUCard and IsShow default to false. An entry whose flags are never
	 * set therefore reads as not closed, not credit, not card, and not shown.
	 */
	private boolean IsClose;
	private boolean IsPayCredit;
	private boolean IsPayUCard;
	private String PayUrl;
	private int TypeID;
	private int ShopID;
	private boolean IsShow;

	public int getID() {
		return ID;
	}

	public String getTitle() {
		return Title;
	}

	public int getOrderNo() {
		return OrderNo;
	}

	public String getSymbol() {
		return Symbol;
	}

	public float getRate() {
		return Rate;
	}

	public String getMoneyTitle() {
		return MoneyTitle;
	}

	public int getMoneyType() {
		return MoneyType;
	}

	public boolean isIsClose() {
		return IsClose;
	}

	public boolean isIsPayCredit() {
		return IsPayCredit;
	}

	public boolean isIsPayUCard() {
		return IsPayUCard;
	}

	public String getPayUrl() {
		return PayUrl;
	}

	public int getTypeID() {
		return TypeID;
	}

	public int getShopID() {
		return ShopID;
	}

	public boolean isIsShow() {
		return IsShow;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public void setOrderNo(int OrderNo) {
		this.OrderNo = OrderNo;
	}

	public void setSymbol(String Symbol) {
		this.Symbol = Symbol;
	}

	public void setRate(float Rate) {
		this.Rate = Rate;
	}

	public void setMoneyTitle(String MoneyTitle) {
		this.MoneyTitle = MoneyTitle;
	}

	public void setMoneyType(int MoneyType) {
		this.MoneyType = MoneyType;
	}

	public void setIsClose(boolean IsClose) {
		this.IsClose = IsClose;
	}

	public void setIsPayCredit(boolean IsPayCredit) {
		this.IsPayCredit = IsPayCredit;
	}

	public void setIsPayUCard(boolean IsPayUCard) {
		this.IsPayUCard = IsPayUCard;
	}

	public void setPayUrl(String PayUrl) {
		this.PayUrl = PayUrl;
	}

	public void setTypeID(int TypeID) {
		this.TypeID = TypeID;
	}

	public void setShopID(int ShopID) {
		this.ShopID = ShopID;
	}

	public void setIsShow(boolean IsShow) {
		this.IsShow = IsShow;
	}
}

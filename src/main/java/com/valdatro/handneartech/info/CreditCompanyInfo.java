/*
 * Carries one record of account figures: identifiers, contact text, several double amounts and a
 * closed flag, each with a getter and setter. Nothing here computes Balance from TotalPrice,
 * PayPrice or CurrentPrice; every value is stored exactly as passed, so any relation among them
 * must be kept by whoever fills the object.
 */
package com.valdatro.handneartech.info;

public class CreditCompanyInfo {

    private String AccountCode;
    private String AddTime;
    /**
     * The money amounts and Rate are double, so sums of them can carry binary rounding error; for
     * example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double Balance;
    private String Contact;
    private String Corp;
    private double CurrentPrice;
    private String EndTime;
    private int ID;
    private boolean IsClose;
    private String Mobile;
    private double PayPrice;
    private double Rate;
    private String Remark;
    private int ShopID;
    private double TotalPrice;

    public String getAccountCode() {
        return AccountCode;
    }

    public String getAddTime() {
        return AddTime;
    }

    public double getBalance() {
        return Balance;
    }

    public String getContact() {
        return Contact;
    }

    public String getCorp() {
        return Corp;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getID() {
        return ID;
    }

    public String getMobile() {
        return Mobile;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public double getRate() {
        return Rate;
    }

    public String getRemark() {
        return Remark;
    }

    public int getShopID() {
        return ShopID;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    /**
     * Boolean getter formed by putting the is prefix on the field name IsClose; it returns false
     * until setIsClose(true) is called.
     */
    public boolean isIsClose() {
        return IsClose;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setCorp(String corp) {
        Corp = corp;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * The parameter has the same name as the field here, so this. is needed; without it the
     * assignment would write the parameter to itself and the field would stay 0. setIsClose and
     * setShopID rely on the same form.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsClose(boolean IsClose) {
        this.IsClose = IsClose;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}

/*
 * Holds one payment method as received, with its id, title, symbol, rate and code_url, together
 * with an entered amount, a checked flag and a money type. It stores values only and does no
 * calculation with rate.
 */
package com.valdatro.handneartech.info;

/**
 * 支付方式 (with the amount the user enters).
 */
public class NewPayMethodInfo {
    private String code_url;
    /**
     * payPrice and rate are doubles, unlike the float prices in HandOverInfo; rounding between
     * them is the caller's concern.
     */
    private double payPrice;
    private int paytypeid;
    private String paytypetitle;
    private double rate;
    private String symbol;
    /**
     * Defaults to false, so a newly built method starts unchecked until setIscheck(true) is
     * called.
     */
    private boolean ischeck;
    private String moneyType;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getPaytypeid() {
        return paytypeid;
    }

    public void setPaytypeid(int paytypeid) {
        this.paytypeid = paytypeid;
    }

    public String getPaytypetitle() {
        return paytypetitle;
    }

    public void setPaytypetitle(String paytypetitle) {
        this.paytypetitle = paytypetitle;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}

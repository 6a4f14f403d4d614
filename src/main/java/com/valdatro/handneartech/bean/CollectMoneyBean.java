/*
 * Holds one payment method's totals: its name and type code, an RMB amount, a real amount and a
 * currency symbol, as plain fields.
 */
package com.valdatro.handneartech.bean;

/**
 * 交班明细中的一种收款方式.
 */
public class CollectMoneyBean {
    private String payMethodName;
    private int payType;
    /**
     * RMBPrice and realPrice are separate floats, and nothing here converts one into the other.
     */
    private float RMBPrice;
    private float realPrice;
    private String symbol;

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getRMBPrice() {
        return RMBPrice;
    }

    public void setRMBPrice(float RMBPrice) {
        this.RMBPrice = RMBPrice;
    }

    public float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(float realPrice) {
        this.realPrice = realPrice;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

/*
 * Holds one payment method entry: an id, a title, a code URL string, a money type, a symbol and a
 * float rate, each stored and returned unchanged.
 */
package com.valdatro.handneartech.info;

public class PayMethodInfo {
    private String code_url;
    private String moneytype;
    private int payid;
    private String paytitle;
    /**
     * Stored as given; the class never applies rate to any amount, so any conversion that uses it
     * happens in callers.
     */
    private float rate;
    private String symbol;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public String getPaytitle() {
        return paytitle;
    }

    public void setPaytitle(String paytitle) {
        this.paytitle = paytitle;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}

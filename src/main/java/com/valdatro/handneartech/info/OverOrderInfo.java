/*
 * Holds the result of closing an order as two strings, an order code and lcardcodes, both null
 * until set.
 */
package com.valdatro.handneartech.info;

/**
 * 结单结果.
 */
public class OverOrderInfo {
    private String lcardcodes;
    private String ordercode;

    public String getLcardcodes() {
        return lcardcodes;
    }

    public void setLcardcodes(String lcardcodes) {
        this.lcardcodes = lcardcodes;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }
}

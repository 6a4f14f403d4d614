/*
 * Pairs an order id with a mobile number, as plain fields.
 */
package com.valdatro.handneartech.bean;

/**
 * 留房客户的订单号与电话.
 */
public class CustomerTelBean {
    /**
     * Kept as a string, so leading zeros and plus signs are preserved.
     */
    private String mobile;
    private int orderid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }
}

/*
 * Carries a float fee together with the orderserviceid and servicetitle it belongs to. The id is a
 * String, so it is kept exactly as given rather than parsed as a number.
 */
package com.valdatro.handneartech.bean;

/**
 * 提交的小费.
 */
public class PostTipListBean {
    private float fee;
    private String orderserviceid;
    private String servicetitle;

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }
}

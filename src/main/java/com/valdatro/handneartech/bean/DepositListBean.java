package com.valdatro.handneartech.bean;

/**
 * 押金列表的一行 (isCheck 1 = chosen): the fields of a CastListBean and a rate.
 */
public class DepositListBean extends CastListBean {
    private float rate;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}

/*
 * Holds one whole-number tip amount; a reply without it leaves the amount at 0.
 */
package com.valdatro.handneartech.info;

/**
 * 小费金额选项.
 */
public class FeeInfo {
    private int fee_amount;

    public int getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(int fee_amount) {
        this.fee_amount = fee_amount;
    }
}

/*
 * Describes one discount as a percentage, a flat amount, a type code and a reason, and is
 * serializable with a fixed version id.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class DiscountObj implements Serializable {

    private static final long serialVersionUID = 19840902L;

    /**
     * 打折
     */
    private int percent;
    /**
     * Starts at -1 rather than the int default 0, so a fresh object can be told apart from one
     * whose type was set to 0.
     */
    private int disCountType = -1;
    //直接减去的金额
    private float discountPrice;

    private String dicountReason;

    public int getDisCountType() {
        return disCountType;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public int getPercent() {
        return percent;
    }

    public void setDisCountType(int disCountType) {
        this.disCountType = disCountType;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }


    /**
     * Stored as an int, so fractional percentages cannot be held; nothing checks the range.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getDicountReason() {
        return dicountReason;
    }

    public void setDicountReason(String dicountReason) {
        this.dicountReason = dicountReason;
    }

}

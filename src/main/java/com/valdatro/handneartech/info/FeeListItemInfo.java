/*
 * Holds one tip price as a float; when absent it reads back as 0.0.
 */
package com.valdatro.handneartech.info;

/**
 * 批量小费接口返回的一个小费金额.
 */
public class FeeListItemInfo {
    private float price;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}

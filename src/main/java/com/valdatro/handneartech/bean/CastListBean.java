/*
 * Holds one payment-method row with an id, name, price, status, currency symbol and isCheck
 * marker. It is Serializable, so the whole row can go into a Bundle or Intent. DepositListBean
 * extends it with a rate.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 押金/挂账方式列表的一行.
 */
public class CastListBean implements Serializable {
    /**
     * This id is a string, unlike most ids in these beans.
     */
    private String id;
    private String name;
    private float price;
    private int status;
    private String symbol;
    /**
     * An int marker rather than a boolean.
     */
    private int isCheck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}

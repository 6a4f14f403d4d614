/*
 * One payment option in a grouped list: display name, pay_url, a float rate, a symbol, a numeric
 * type with its typeName, and a check flag for selection. Every value is stored exactly as set.
 */
package com.valdatro.handneartech.bean;

/**
 * 支付方式分组.
 */
public class MethodGroupBean {
    private String name;
    private String pay_url;
    /**
     * No range is enforced on rate; a negative or very large value is kept as is.
     */
    private float rate;
    private String symbol;
    private int type;
    private String typeName;
    /**
     * A new instance starts with check false, since Java defaults boolean fields to false.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

/*
 * Describes one way a cancelled card's money can be returned: id, title, price, refund path text,
 * three int flags, a rate, a symbol and a checked state. It is a plain holder, built either empty
 * or through the eight-argument constructor and then adjusted through setters.
 */
package com.valdatro.handneartech.bean;

/**
 * 销卡原路退回方式的实类
**/
public class RefundPayWayBean {
    private int id;
    private String titleName;

    private float price;

    private String RefundPath;
    /**
     * isDel, isHK and isThird are ints, not booleans, and nothing here limits their values.
     */
    private int isDel;
    private int isHK;
    private int isThird;
    private float rate;  //折率
    private String symbol;
    /**
     * This field has no access modifier, so classes in the same package can read or write it
     * directly as well as through isIscheck and setIscheck.
     */
    boolean ischeck;

    public RefundPayWayBean() {
    }

    public int getId() {
        return id;
    }

    public int getIsDel() {
        return isDel;
    }

    public int getIsHK() {
        return isHK;
    }

    public int getIsThird() {
        return isThird;
    }

    public float getPrice() {
        return price;
    }

    public float getRate() {
        return rate;
    }

    public String getRefundPath() {
        return RefundPath;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public void setIsHK(int isHK) {
        this.isHK = isHK;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRefundPath(String refundPath) {
        RefundPath = refundPath;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Fills every field except rate and symbol, which stay 0.0f and null until setRate and
     * setSymbol are called. The isCheck parameter goes into the ischeck field.
     */
    public RefundPayWayBean(int id, String titleName, float price, String refundPath, int isDel, int isHK, int isThird, boolean isCheck) {
        this.id = id;
        this.titleName = titleName;
        this.price = price;
        RefundPath = refundPath;
        this.isDel = isDel;
        this.isHK = isHK;
        this.isThird = isThird;
        this.ischeck = isCheck;
    }
}

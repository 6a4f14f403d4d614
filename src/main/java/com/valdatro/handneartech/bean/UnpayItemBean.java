/*
 * A selectable entry for an unsettled order: name and value text, addtime, an int orderType and
 * ucardID, plus a check flag that starts false.
 */
package com.valdatro.handneartech.bean;

/**
 * 未结订单选项.
 */
public class UnpayItemBean {
    private boolean isCheck;
    private String name;
    private String value;
    private String addtime;
    private int orderType;
    private int ucardID;

    /**
     * The getter is named getIsCheck(), so bean introspection sees a property isCheck that pairs
     * with setIsCheck.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getUcardID() {
        return ucardID;
    }

    public void setUcardID(int ucardID) {
        this.ucardID = ucardID;
    }
}

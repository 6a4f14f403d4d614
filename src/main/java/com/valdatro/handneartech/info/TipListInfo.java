/*
 * Holds one tip entry: a time string, a name, two int codes and a value string, each set and read
 * unchanged with no validation.
 */
package com.valdatro.handneartech.info;

public class TipListInfo {
    private String Addtime;
    private String Name;
    /**
     * OrderType and UcardID are primitives, so they read as 0 until set, while the string fields
     * stay null.
     */
    private int OrderType;
    private int UcardID;
    private String Value;

    public String getAddtime() {
        return Addtime;
    }

    public String getName() {
        return Name;
    }

    public int getOrderType() {
        return OrderType;
    }

    public int getUcardID() {
        return UcardID;
    }

    public String getValue() {
        return Value;
    }

    public void setAddtime(String addtime) {
        Addtime = addtime;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setUcardID(int ucardID) {
        UcardID = ucardID;
    }

    public void setValue(String value) {
        Value = value;
    }
}

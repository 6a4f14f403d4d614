/*
 * Carries three ints, isfree, minute and orderserviceid, through unchecked getters and setters;
 * minute accepts zero or negative values and isfree is not limited to 0 or 1.
 */
package com.valdatro.handneartech.info;

/**
 * 修改有效开钟时间
 */
public class ChangeValiDateInfo {
    private int isfree;
    private int minute;
    private int orderserviceid;

    public int getIsfree() {
        return isfree;
    }

    public int getMinute() {
        return minute;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }
}

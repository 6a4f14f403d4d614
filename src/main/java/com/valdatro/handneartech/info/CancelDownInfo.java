/*
 * Carries three int values, auditninfo, bill_item_id and id, through plain getters and setters;
 * all start at 0 and each setter stores any value unchecked.
 */
package com.valdatro.handneartech.info;

/**
 * 下钟撤销提交
 */
public class CancelDownInfo {
    private int auditninfo;
    private int bill_item_id;
    private int id;

    public int getAuditninfo() {
        return auditninfo;
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getId() {
        return id;
    }

    public void setAuditninfo(int auditninfo) {
        this.auditninfo = auditninfo;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

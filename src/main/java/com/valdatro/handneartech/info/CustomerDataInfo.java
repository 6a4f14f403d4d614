/*
 * Holds one entry of text fields plus an int bill_id, each with a plain getter and setter that
 * store and return the value unchanged.
 */
package com.valdatro.handneartech.info;

public class CustomerDataInfo {
    /**
     * bill_id is an int and reads 0 when unset; the date and time fields after it are Strings, so
     * callers must parse them before comparing.
     */
    private int bill_id;
    private String business_date;
    /**
     * content is stored as given; nothing here trims it or limits its length.
     */
    private String content;
    private String hand_card_no;
    private String hand_card_time;
    private String position;

    public int getBill_id() {
        return bill_id;
    }

    public String getBusiness_date() {
        return business_date;
    }

    public String getContent() {
        return content;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getHand_card_time() {
        return hand_card_time;
    }

    public String getPosition() {
        return position;
    }

    public void setBill_id(int bill_id) {
        this.bill_id = bill_id;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setHand_card_time(String hand_card_time) {
        this.hand_card_time = hand_card_time;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

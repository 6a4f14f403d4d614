/*
 * Stores one customer record (bill id, business date, content, hand card number and time,
 * bill-binding flag and position) in private fields reached only through getters and setters. No
 * method validates or derives any value.
 */
package com.valdatro.handneartech.bean;

/**
 * 客户信息的实体类
 **/
public class CustomerDataBean {

    /**
     * bill_id and is_bill_binding_no are ints defaulting to 0, so an unset bean cannot be told
     * apart from one explicitly set to 0.
     */
    private int bill_id;
    private String business_date;
    private String content;
    private String hand_card_no;
    /**
     * Times and dates here are kept as strings, not parsed types, so nothing rejects a malformed
     * value.
     */
    private String hand_card_time;
    private int is_bill_binding_no;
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

    public int getIs_bill_binding_no() {
        return is_bill_binding_no;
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

    public void setIs_bill_binding_no(int is_bill_binding_no) {
        this.is_bill_binding_no = is_bill_binding_no;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

/*
 * Carries one consumer's hand-card record as strings: card number and time, business date,
 * position, sender and settle account. It has plain getters and setters, plus a toString that
 * lists every field for logging.
 */
package com.valdatro.handneartech.bean;

public class ConsumerInfoBean {

    private String business_date;
    private String hand_card_no;
    private String hand_card_time;
    private String position;
    private String send_by;
    private String settle_account;

    public String getBusiness_date() {
        return business_date;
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

    public String getSend_by() {
        return send_by;
    }

    public String getSettle_account() {
        return settle_account;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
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

    public void setSend_by(String send_by) {
        this.send_by = send_by;
    }

    public void setSettle_account(String settle_account) {
        this.settle_account = settle_account;
    }

    @Override
    public String toString() {
        // hand_card_no is printed without quotes while the other fields are quoted; a null field
        // prints as the word null rather than failing.
        return "ConsumerInfoBean{" +
                "hand_card_no=" + hand_card_no +
                ", business_date='" + business_date + '\'' +
                ", hand_card_time='" + hand_card_time + '\'' +
                ", send_by='" + send_by + '\'' +
                ", settle_account='" + settle_account + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}

/*
 * Holds what is shown when a hand card switches projects: the card number, the old and new project
 * names and prices, and a reason. The fields are plain, and no difference between the two prices
 * is computed here.
 */
package com.valdatro.handneartech.bean;

/**
 * 换项目补差价的确认内容.
 */
public class ChangeProjChargeBean {
    private String hand_card_no;
    /**
     * Prices are floats, so sums and differences can carry rounding error; for example, 0.1f +
     * 0.2f is not exactly 0.3f.
     */
    private float new_price;
    private String new_proj_name;
    private float old_price;
    private String old_proj_name;
    private String reason;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public float getNew_price() {
        return new_price;
    }

    public void setNew_price(float new_price) {
        this.new_price = new_price;
    }

    public String getNew_proj_name() {
        return new_proj_name;
    }

    public void setNew_proj_name(String new_proj_name) {
        this.new_proj_name = new_proj_name;
    }

    public float getOld_price() {
        return old_price;
    }

    public void setOld_price(float old_price) {
        this.old_price = old_price;
    }

    public String getOld_proj_name() {
        return old_proj_name;
    }

    public void setOld_proj_name(String old_proj_name) {
        this.old_proj_name = old_proj_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

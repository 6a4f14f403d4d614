/*
 * Groups one card consumption record: identifying strings for date, number and hand card, a
 * project count, several float amounts, and a list of CardConsumpBeanInfo lines. Header values
 * such as consumption_project_count and consumption_total_money are stored as given and never
 * derived from the list, so they can disagree with it when set independently. getConsumption_list
 * returns the same list reference held here, so changes made through it change this record.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 会员消费详细类
 */
public class CardConsumptionInfo {
    private String consumption_date;
    /**
     * Null until setConsumption_list runs; null and an empty list are both accepted, so iterate
     * only after a null check.
     */
    private List<CardConsumpBeanInfo> consumption_list;
    private String consumption_no;
    /**
     * Not tied to consumption_list.size(); a record holding three lines can still report any
     * count.
     */
    private int consumption_project_count;
    private float consumption_total_money;
    private float deposit_money;
    private float discount_money;
    private float fee;
    private String hand_card_no;
    /**
     * No arithmetic links the total, discount, deposit, fee and settle amounts here; each is a
     * separate float set on its own.
     */
    private float settle_money;

    public String getConsumption_date() {
        return consumption_date;
    }

    public List<CardConsumpBeanInfo> getConsumption_list() {
        return consumption_list;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public float getFee() {
        return fee;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public float getSettle_money() {
        return settle_money;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    public void setConsumption_list(List<CardConsumpBeanInfo> consumption_list) {
        this.consumption_list = consumption_list;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }
}

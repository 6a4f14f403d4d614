/*
 * Holds one unsettled bill: its consumption_no and hand_card_no, a list of UnpaiedOrderDetailsBean
 * lines, a project count and four money amounts. Every value is stored as given. Nothing here sums
 * the list or computes settle_money from the total, deposit and discount, so these fields agree
 * only if the source made them agree.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

/**
 * 未结账单.
 */
public class UnpaiedOrderBaseBean {
    /**
     * Null until set, so iteration must guard against a bill that was never given lines.
     */
    private ArrayList<UnpaiedOrderDetailsBean> consumption_list;
    private String consumption_no;
    /**
     * Kept separately from consumption_list and not tied to its size; it holds whatever value was
     * set, even when the list is null.
     */
    private int consumption_project_count;
    /**
     * The money fields are floats, and summing them accumulates rounding; for example, 0.1f + 0.2f
     * is not exactly 0.3f.
     */
    private float consumption_total_money;
    private float deposit_money;
    private float discount_money;
    private String hand_card_no;
    private float settle_money;

    public ArrayList<UnpaiedOrderDetailsBean> getConsumption_list() {
        return consumption_list;
    }

    public void setConsumption_list(ArrayList<UnpaiedOrderDetailsBean> consumption_list) {
        this.consumption_list = consumption_list;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public float getSettle_money() {
        return settle_money;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }
}

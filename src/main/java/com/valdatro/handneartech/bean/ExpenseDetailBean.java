/*
 * Holds one summary line of an expense list: its position in the bill, card number, summary
 * number, consumption time, project count, stored-value balance and total. It has getters, setters
 * and a toString that prints every field. No method computes or checks any value, and order is
 * whatever the caller assigns.
 */
package com.valdatro.handneartech.bean;

public class ExpenseDetailBean {

    /**账单条目顺序*/
    private int order;

    /** 卡号 */
    private String hand_card_no;

    /** 概要编号 */
    private String consumption_no;

    /** 消费时间 */
    private String consumption_date;

    /** 项目数量 */
    private int consumption_project_count;

    /** 储值余额 */
    private float deposit_money;

    /** 消费总额 */
    private int consumption_total_money;

    public String getConsumption_date() {
        return consumption_date;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    /**
     * consumption_total_money is an int, so a total such as 128.5 must be converted before setting
     * and its fraction is lost; deposit_money beside it is a float.
     */
    public int getConsumption_total_money() {
        return consumption_total_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    /**
     * order defaults to 0; nothing keeps values unique across a list.
     */
    public int getOrder() {
        return order;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    public void setConsumption_total_money(int consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Numbers print unquoted and so does hand_card_no; consumption_no and consumption_date are
        // wrapped in single quotes, and null fields print as null.
        return "ExpenseDetailBean{" +
                "order=" + order +
                ", hand_card_no=" + hand_card_no +
                ", consumption_no='" + consumption_no + '\'' +
                ", consumption_date='" + consumption_date + '\'' +
                ", consumption_project_count=" + consumption_project_count +
                ", deposit_money=" + deposit_money +
                ", consumption_total_money=" + consumption_total_money +
                '}';
    }
}

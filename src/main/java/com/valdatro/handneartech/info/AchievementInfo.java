/*
 * Data holder for one achievement entry. It shares project_count, total_income,
 * project_submit_price, project_tip and tatol with AchieveChildInfo, and adds a commodity name, a
 * hand card number, a service time string and a separate tip_price. Every accessor reads or
 * overwrites its field with no validation.
 */
package com.valdatro.handneartech.info;

public class AchievementInfo {
    private String commodity_name;
    private String hand_card_no;
    /**
     * Kept as a plain string; nothing here parses or checks the time format.
     */
    private String service_time;
    private int project_count;
    private float total_income;
    private float project_submit_price;
    /**
     * tip_price and project_tip are separate fields; nothing here derives one from the other or
     * tatol from the rest, so each must be set on its own.
     */
    private float tip_price;
    private float project_tip;
    /**
     * Float fields default to 0.0 when the data never sets them.
     */
    private float tatol;

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public int getProject_count() {
        return project_count;
    }

    public void setProject_count(int project_count) {
        this.project_count = project_count;
    }

    public float getTotal_income() {
        return total_income;
    }

    public void setTotal_income(float total_income) {
        this.total_income = total_income;
    }

    public float getProject_submit_price() {
        return project_submit_price;
    }

    public void setProject_submit_price(float project_submit_price) {
        this.project_submit_price = project_submit_price;
    }

    public float getTip_price() {
        return tip_price;
    }

    public void setTip_price(float tip_price) {
        this.tip_price = tip_price;
    }

    public float getProject_tip() {
        return project_tip;
    }

    public void setProject_tip(float project_tip) {
        this.project_tip = project_tip;
    }

    public float getTatol() {
        return tatol;
    }

    public void setTatol(float tatol) {
        this.tatol = tatol;
    }
}

/*
 * Plain data holder for an achievement summary: a float spelled tatol, total income, a last settle
 * date string, a project count, a project tip and a project submit price, each with an unchecked
 * getter and setter.
 */
package com.valdatro.handneartech.info;

public class AchieveChildInfo {
    /**
     * The tatol spelling carries into getTatol and setTatol, so renaming the field alone changes
     * nothing for callers of those methods.
     */
    private float tatol;
    private float total_income;
    /**
     * Stored as given; no date parsing or format check happens here, and it stays null until set.
     */
    private String last_settle_date;
    private int project_count;
    private float project_tip;
    private float project_submit_price;

    public float getTatol() {
        return tatol;
    }

    public void setTatol(float tatol) {
        this.tatol = tatol;
    }

    public float getTotal_income() {
        return total_income;
    }

    public void setTotal_income(float total_income) {
        this.total_income = total_income;
    }

    public String getLast_settle_date() {
        return last_settle_date;
    }

    public void setLast_settle_date(String last_settle_date) {
        this.last_settle_date = last_settle_date;
    }

    public int getProject_count() {
        return project_count;
    }

    public void setProject_count(int project_count) {
        this.project_count = project_count;
    }

    public float getProject_tip() {
        return project_tip;
    }

    public void setProject_tip(float project_tip) {
        this.project_tip = project_tip;
    }

    public float getProject_submit_price() {
        return project_submit_price;
    }

    public void setProject_submit_price(float project_submit_price) {
        this.project_submit_price = project_submit_price;
    }
}

/*
 * Holds one shift handover: an id, a time string, the person on duty and two money amounts as
 * doubles, with plain getters and setters.
 */
package com.valdatro.handneartech.bean;

/**
 * @describe 交接班实体类
 */
public class DutyClassedBean {
    //交接班情况的编号
    private int HandOverId;
    //当前时间
    private String time;
    //交班时的钱数
    private double dutyClassPrice;
    //当前上班的人员姓名
    private String dutyPersion;
    //上班的钱数
    private double upBussPrice;

    /**
     * Amounts are doubles, so decimal values are stored approximately, though with more precision
     * than float.
     */
    public double getDutyClassPrice() {
        return dutyClassPrice;
    }

    public String getDutyPersion() {
        return dutyPersion;
    }

    public int getHandOverId() {
        return HandOverId;
    }

    public String getTime() {
        return time;
    }

    public double getUpBussPrice() {
        return upBussPrice;
    }

    public void setDutyClassPrice(double dutyClassPrice) {
        this.dutyClassPrice = dutyClassPrice;
    }

    public void setDutyPersion(String dutyPersion) {
        this.dutyPersion = dutyPersion;
    }

    public void setHandOverId(int handOverId) {
        // Assigns without this. because the parameter handOverId differs in case from the field
        // HandOverId, so the names do not collide.
        HandOverId = handOverId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUpBussPrice(double upBussPrice) {
        this.upBussPrice = upBussPrice;
    }
}

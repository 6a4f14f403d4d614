/*
 * Holds the content of a new reservation: arrival, start and end times as strings, a count, a
 * phone number, a user name and a text note. Nothing is validated or parsed.
 */
package com.valdatro.handneartech.info;

/**
 * 新建预约的内容.
 */
public class NewPreOrderInfo {
    /**
     * The field name arrialTime is used as given, and its getter and setter keep the same
     * spelling, so renaming it also changes the accessor names.
     */
    private String arrialTime;
    private String content;
    /**
     * preCountTime is an int while the start and end times are strings; nothing here checks that
     * they agree.
     */
    private int preCountTime;
    private String preEndTime;
    private String preStartTime;
    private String telephone;
    private String username;

    public String getArrialTime() {
        return arrialTime;
    }

    public void setArrialTime(String arrialTime) {
        this.arrialTime = arrialTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPreCountTime() {
        return preCountTime;
    }

    public void setPreCountTime(int preCountTime) {
        this.preCountTime = preCountTime;
    }

    public String getPreEndTime() {
        return preEndTime;
    }

    public void setPreEndTime(String preEndTime) {
        this.preEndTime = preEndTime;
    }

    public String getPreStartTime() {
        return preStartTime;
    }

    public void setPreStartTime(String preStartTime) {
        this.preStartTime = preStartTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * Holds one add-clock option: its id, name, price, an int time and a check_state selection flag,
 * as plain fields.
 */
package com.valdatro.handneartech.bean;

/**
 * 加钟类型 (one add-clock option).
 */
public class ClockTypeBean {
    private int id;
    private String name;
    private float price;
    private int time;
    /**
     * Defaults to false; nothing here clears other options when one is checked.
     */
    private boolean check_state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isCheck_state() {
        return check_state;
    }

    public void setCheck_state(boolean check_state) {
        this.check_state = check_state;
    }
}

/*
 * Holds one floor's id and display name.
 */
package com.valdatro.handneartech.bean;

/**
 * 楼层.
 */
public class FloorBean {
    /**
     * Defaults to 0 until set.
     */
    private int floor_id;
    private String floor_name;

    public int getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(int floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }
}

/*
 * Holds a room number, two int counters and a map from Integer keys to strings, all stored and
 * returned as given.
 */
package com.valdatro.handneartech.info;

import java.util.HashMap;

public class preRoomTypeInfo {
    private String roomNo;
    private int preNum;
    private int preTime;
    /**
     * Kept by reference and null until set; a lookup with an int key autoboxes to Integer, and a
     * missing key yields null from get.
     */
    private HashMap<Integer, String> roomType;

    public int getPreNum() {
        return preNum;
    }

    public int getPreTime() {
        return preTime;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public HashMap<Integer, String> getRoomType() {
        return roomType;
    }

    public void setPreNum(int preNum) {
        this.preNum = preNum;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomType(HashMap<Integer, String> roomType) {
        this.roomType = roomType;
    }
}

/*
 * Holds one room's call-message summary: the room id and name, a count, a time string and a tip
 * string, as plain fields with getters and setters.
 */
package com.valdatro.handneartech.bean;

/**
 * 呼叫消息列表的一行 (one room).
 */
public class CallMessageBean {
    /**
     * Defaults to 0 until set; what it counts is decided by whoever fills the bean.
     */
    private int count;
    private int roomId;
    private String roomName;
    private String timeStr;
    private String tipStr;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getTipStr() {
        return tipStr;
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }
}

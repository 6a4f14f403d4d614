/*
 * Holds one call-handling row: an id, the room and content text, the request time, who handled it
 * and when, and an int handled flag. Every value except id and isDealed is display-ready text, and
 * there is no logic beyond getters and setters.
 */
package com.valdatro.handneartech.bean;

/**
 * 呼叫处理列表的一行.
 */
public class CallDealBean {
    private String contentStr;
    private String dealPersonStr;
    private String dealTimeStr;
    private int id;
    /**
     * An int rather than a boolean; its values come from the data source.
     */
    private int isDealed;
    private String roomStr;
    private String timeStr;

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getDealPersonStr() {
        return dealPersonStr;
    }

    public void setDealPersonStr(String dealPersonStr) {
        this.dealPersonStr = dealPersonStr;
    }

    public String getDealTimeStr() {
        return dealTimeStr;
    }

    public void setDealTimeStr(String dealTimeStr) {
        this.dealTimeStr = dealTimeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDealed() {
        return isDealed;
    }

    public void setIsDealed(int isDealed) {
        this.isDealed = isDealed;
    }

    public String getRoomStr() {
        return roomStr;
    }

    public void setRoomStr(String roomStr) {
        this.roomStr = roomStr;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}

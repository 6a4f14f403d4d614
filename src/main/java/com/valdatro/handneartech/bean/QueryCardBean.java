/*
 * Holds one row's int bg_color plus cardNum, peercode, roomNum and time as strings, each behind a
 * plain getter and setter. Because time is text, ordering rows by it compares characters rather
 * than instants.
 */
package com.valdatro.handneartech.bean;

/**
 * 查牌列表的一行.
 */
public class QueryCardBean {
    private int bg_color;
    private String cardNum;
    private String peercode;
    private String roomNum;
    private String time;

    public int getBg_color() {
        return bg_color;
    }

    public void setBg_color(int bg_color) {
        this.bg_color = bg_color;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getPeercode() {
        return peercode;
    }

    public void setPeercode(String peercode) {
        this.peercode = peercode;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

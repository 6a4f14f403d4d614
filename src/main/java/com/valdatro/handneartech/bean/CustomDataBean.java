/*
 * Holds display data for one entry (background colour, position, card number and time, content
 * text and a date-time) as plain fields with getters and setters and no logic.
 */
package com.valdatro.handneartech.bean;

public class CustomDataBean {
    /**
     * Stays 0 until setBgcolor is called; any int is accepted.
     */
    private int bgcolor; // 设置背景颜色
    private String position;
    /**
     * card_num and card_time are strings, so their format is whatever the caller supplies; nothing
     * parses or validates them.
     */
    private String card_num;
    private String card_time;
    private String content;
    private String date_time;

    public int getBgcolor() {
        return bgcolor;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_time() {
        return card_time;
    }

    public String getContent() {
        return content;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getPosition() {
        return position;
    }

    public void setBgcolor(int bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCard_time(String card_time) {
        this.card_time = card_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

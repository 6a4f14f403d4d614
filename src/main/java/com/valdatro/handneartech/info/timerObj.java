/*
 * Holds an id with two time strings, time and SecondTime, which are independent; neither is parsed
 * or derived from the other.
 */
package com.valdatro.handneartech.info;

public class timerObj {
    private int id;
    private String time;
    private String SecondTime;

    public int getId() {
        return id;
    }

    public String getSecondTime() {
        return SecondTime;
    }

    public String getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSecondTime(String secondTime) {
        SecondTime = secondTime;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Data holder for one sub-item under a clock-on and clock-off item: a minute count, a title and an
 * integer way, each with a plain getter and setter.
 */
package com.valdatro.handneartech.info;

/**
 * 上下钟项目下的一个子项目.
 */
public class SubProjInfo {
    private int minutes;
    private String title;
    /**
     * Reads as 0 when never set.
     */
    private int way;

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }
}

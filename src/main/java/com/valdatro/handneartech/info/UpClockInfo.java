/*
 * Holds an id, a commodity duration, an int flag for added service and a bell time string, all
 * read and written unchanged.
 */
package com.valdatro.handneartech.info;

public class UpClockInfo {
    private int commodity_duration;
    private int id;
    /**
     * isaddservice is an int, not a boolean, so what a nonzero value means is left to callers; it
     * reads 0 until set.
     */
    private int isaddservice;
    private String upon_bell_time;

    public int getCommodity_duration() {
        return commodity_duration;
    }

    public int getId() {
        return id;
    }

    public int getIsaddservice() {
        return isaddservice;
    }

    public String getUpon_bell_time() {
        return upon_bell_time;
    }

    public void setCommodity_duration(int commodity_duration) {
        this.commodity_duration = commodity_duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsaddservice(int isaddservice) {
        this.isaddservice = isaddservice;
    }

    public void setUpon_bell_time(String upon_bell_time) {
        this.upon_bell_time = upon_bell_time;
    }
}

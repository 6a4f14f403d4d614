/*
 * Plain data holder for one replaceable item: a commodity id and name, an integer duration and a
 * price, each read and written through its own getter and setter with no checks.
 */
package com.valdatro.handneartech.info;

/**
 * 可替换项目.
 */
public class ReplaceableListInfo {
    private String commodity_id;
    private String commodity_name;
    /**
     * An int, so it reads as 0 until setDuration is called.
     */
    private int duration;
    /**
     * The price is kept as text, so comparing or summing prices needs it parsed first.
     */
    private String price;

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

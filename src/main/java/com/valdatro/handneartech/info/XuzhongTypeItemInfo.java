/*
 * Describes one add-on option: a minute count, a price, a service id and a title, all stored
 * without checks.
 */
package com.valdatro.handneartech.info;

public class XuzhongTypeItemInfo {
    private int addminute;
    /**
     * The price is a float, so a value such as 0.1 is held only approximately and sums can drift
     * by small amounts.
     */
    private float addprice;
    private int addserviceid;
    private String addtitle;

    public int getAddminute() {
        return addminute;
    }

    public float getAddprice() {
        return addprice;
    }

    public int getAddserviceid() {
        return addserviceid;
    }

    public String getAddtitle() {
        return addtitle;
    }

    public void setAddminute(int addminute) {
        this.addminute = addminute;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public void setAddserviceid(int addserviceid) {
        this.addserviceid = addserviceid;
    }

    public void setAddtitle(String addtitle) {
        this.addtitle = addtitle;
    }
}

/*
 * Holds an old and a new service title and price side by side, set and read through plain
 * accessors with no checks.
 */
package com.valdatro.handneartech.info;

/**
 *  换打项目时的提交信心
 */
public class ChangeProjInfo {
    /**
     * Prices are floats, so a difference such as newserviceprice minus oldserviceprice, computed
     * by a caller, is a float that may carry small rounding error rather than an exact decimal
     * amount.
     */
    private float newserviceprice;
    private String newservicetitle;
    private float oldserviceprice;
    private String oldservicetitle;

    public float getNewserviceprice() {
        return newserviceprice;
    }

    public String getNewservicetitle() {
        return newservicetitle;
    }

    public float getOldserviceprice() {
        return oldserviceprice;
    }

    public String getOldservicetitle() {
        return oldservicetitle;
    }

    public void setNewserviceprice(float newserviceprice) {
        this.newserviceprice = newserviceprice;
    }

    public void setNewservicetitle(String newservicetitle) {
        this.newservicetitle = newservicetitle;
    }

    public void setOldserviceprice(float oldserviceprice) {
        this.oldserviceprice = oldserviceprice;
    }

    public void setOldservicetitle(String oldservicetitle) {
        this.oldservicetitle = oldservicetitle;
    }
}

/*
 * Holds one service entry, with an int serviceid, a servicetitle and an orderserviceid string,
 * plus its feelist of FeeListItemInfo; it forms the inner level under BatchFeeParentListItemInfo.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class BatchFeeChildListItemInfo {
    private int serviceid;
    private String servicetitle;
    private String orderserviceid;

    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * directly without the setter; it is null until assigned.
     */
    ArrayList<FeeListItemInfo> feelist;

    public int getServiceid() {
        return serviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    /**
     * Returns the stored list itself, so edits through it change this object's list.
     */
    public ArrayList<FeeListItemInfo> getFeelist() {
        return feelist;
    }

    public void setFeelist(ArrayList<FeeListItemInfo> feelist) {
        this.feelist = feelist;
    }
}

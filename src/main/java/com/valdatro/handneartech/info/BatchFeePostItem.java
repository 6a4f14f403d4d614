/*
 * Flat record of orderserviceid, lcardcode, serviceid and servicetitle. It carries in one object
 * the values that are split between BatchFeeParentListItemInfo (lcardcode) and
 * BatchFeeChildListItemInfo (the other three), without a fee list.
 */
package com.valdatro.handneartech.info;

public class BatchFeePostItem {
    /**
     * orderserviceid is a String while serviceid is an int, the same types the child list item
     * uses for these fields.
     */
    private String orderserviceid;
    private String lcardcode;
    private int serviceid;
    private String servicetitle;

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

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
}

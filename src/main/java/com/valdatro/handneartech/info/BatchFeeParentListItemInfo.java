/*
 * Groups BatchFeeChildListItemInfo entries under one lcardcode, giving a two-level structure: each
 * parent holds a servicelist, and each child holds its own feelist.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class BatchFeeParentListItemInfo {
    private String lcardcode;
    private ArrayList<BatchFeeChildListItemInfo> servicelist;

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    /**
     * Returns the stored list by reference, or null if it was never set.
     */
    public ArrayList<BatchFeeChildListItemInfo> getServicelist() {
        return servicelist;
    }

    public void setServicelist(ArrayList<BatchFeeChildListItemInfo> servicelist) {
        this.servicelist = servicelist;
    }
}

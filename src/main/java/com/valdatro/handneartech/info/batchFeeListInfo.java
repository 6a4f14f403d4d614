/*
 * Wraps a list of BatchFeePostItem entries, kept by reference and null until setServicefee_list is
 * called.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class batchFeeListInfo {
    private ArrayList<BatchFeePostItem> servicefee_list;

    public ArrayList<BatchFeePostItem> getServicefee_list() {
        return servicefee_list;
    }

    public void setServicefee_list(ArrayList<BatchFeePostItem> servicefee_list) {
        this.servicefee_list = servicefee_list;
    }
}

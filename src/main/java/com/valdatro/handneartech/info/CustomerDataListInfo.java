/*
 * Wraps an ArrayList of CustomerDataInfo records; the getter returns the same list object the
 * setter stored, not a copy, and it is null until set.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class CustomerDataListInfo {
    private ArrayList<CustomerDataInfo> result_list;

    public ArrayList<CustomerDataInfo> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<CustomerDataInfo> result_list) {
        this.result_list = result_list;
    }
}

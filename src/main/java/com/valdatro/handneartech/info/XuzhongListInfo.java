/*
 * Pairs one bill item id with a list of XuzhongTypeItemInfo options; the list is stored and
 * returned by reference and is null until set.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class XuzhongListInfo {
    private int bill_item_id;
    private ArrayList<XuzhongTypeItemInfo> result_list;

    public int getBill_item_id() {
        return bill_item_id;
    }

    public ArrayList<XuzhongTypeItemInfo> getResult_list() {
        return result_list;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setResult_list(ArrayList<XuzhongTypeItemInfo> result_list) {
        this.result_list = result_list;
    }
}

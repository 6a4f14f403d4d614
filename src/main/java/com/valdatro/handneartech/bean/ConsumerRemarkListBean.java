/*
 * Wraps a list of ConsumerRemarkBean records under result_list; the getter hands back the same
 * list object that was set, not a copy.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class ConsumerRemarkListBean {

    private ArrayList<ConsumerRemarkBean> result_list;

    public ArrayList<ConsumerRemarkBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<ConsumerRemarkBean> result_list) {
        this.result_list = result_list;
    }

    @Override
    public String toString() {
        // Element text comes from each ConsumerRemarkBean's own toString through ArrayList; a null
        // list prints null.
        return "ConsumerRemarkListBean{" +
                "result_list=" + result_list +
                '}';
    }
}

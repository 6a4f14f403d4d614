/*
 * Wraps a list of ConsumerInfoBean records under result_list, storing and returning the list
 * reference itself.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class ConsumerInfoListBean {

    private ArrayList<ConsumerInfoBean> result_list;

    public ArrayList<ConsumerInfoBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<ConsumerInfoBean> result_list) {
        this.result_list = result_list;
    }

    @Override
    public String toString() {
        // ArrayList's toString prints each element through ConsumerInfoBean.toString; an unset
        // list prints null.
        return "ConsumerInfoListBean{" +
                "result_list=" + result_list +
                '}';
    }
}

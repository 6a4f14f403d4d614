/*
 * Wraps a list of ExpenseDetailBean records under result_list and prints them through the list's
 * own toString.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class ExpenseDetailListBean {


    private ArrayList<ExpenseDetailBean> result_list;

    /**
     * Returns the stored list itself, so callers that modify it change this bean; it is null until
     * set.
     */
    public ArrayList<ExpenseDetailBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<ExpenseDetailBean> result_list) {
        this.result_list = result_list;
    }

    @Override
    public String toString() {
        return "ExpenseDetailListBean{" +
                "result_list=" + result_list +
                '}';
    }
}

/*
 * Wraps one list of CommodityBean items. The list is null until set, and the getter and setter
 * share the caller's list object.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

/**
 * 类描述 方案内容
 */
public class CommodityListBean {




    private ArrayList<CommodityBean> result_list;

    public ArrayList<CommodityBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<CommodityBean> result_list) {
        this.result_list = result_list;
    }
}

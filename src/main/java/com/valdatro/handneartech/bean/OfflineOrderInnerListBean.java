/*
 * Describes one item line of an offline order: title, duration, count and extra fee.
 */
package com.valdatro.handneartech.bean;

/**
 * 线下订单的项目列表
 */
public class OfflineOrderInnerListBean {

    /**
     * All four fields, including the fee and the count, are Strings, so any arithmetic needs the
     * caller to parse them and handle null or non-numeric text.
     */
    private String add_price;       //加钟费
    private String item_num;        //次数
    private String item_time;       //项目时长
    private String item_title;      //项目名称


    public String getAdd_price() {
        return add_price;
    }

    public String getItem_num() {
        return item_num;
    }

    public String getItem_time() {
        return item_time;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public void setItem_time(String item_time) {
        this.item_time = item_time;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

}

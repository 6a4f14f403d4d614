/*
 * Carries one page of ReplaceableListBean results together with the total item count and total
 * page count; the setters store the references and values passed, without checks.
 */
package com.valdatro.handneartech.bean;

import java.util.List;

public class ReplaceableBean {
    private int totle_num;
    private int totle_page;
    List<ReplaceableListBean> result_list;

    public List<ReplaceableListBean> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(List<ReplaceableListBean> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }
}

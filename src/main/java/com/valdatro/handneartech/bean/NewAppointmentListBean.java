/*
 * Holds one page of appointment results together with a total count, a page count and a minute
 * value, all filled through setters.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class NewAppointmentListBean {

    private int keep_maxminute;
    /**
     * The getter hands out this same list, so a caller's edits change the bean; it stays null
     * until set.
     */
    private ArrayList<TechAppointmentBean> result_list;
    private int totle_num;
    private int totle_page;


    public int getKeep_maxminute() {
        return keep_maxminute;
    }

    public ArrayList<TechAppointmentBean> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setKeep_maxminute(int keep_maxminute) {
        this.keep_maxminute = keep_maxminute;
    }

    public void setResult_list(ArrayList<TechAppointmentBean> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

}

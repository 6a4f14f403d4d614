/*
 * Holds a list of DownupCompletedInfo records plus totle_num and totle_page counts; the counts are
 * set separately and never computed from result_list, so totle_num may be 57 while result_list
 * holds 10 entries.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class DownupCompletedListInfo {
    private ArrayList<DownupCompletedInfo> result_list;
    private int totle_num;
    private int totle_page;

    public ArrayList<DownupCompletedInfo> getResult_list() {
        return result_list;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setResult_list(ArrayList<DownupCompletedInfo> result_list) {
        this.result_list = result_list;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }
}

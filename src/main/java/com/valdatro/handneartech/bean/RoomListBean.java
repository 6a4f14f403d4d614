/*
 * Holds one page of RoomBean entries in result_list together with room counts (waiting to be
 * cleaned, under repair, empty, total and in use) and paging totals. The counts are stored exactly
 * as given and are not derived from the list.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class RoomListBean {
    private int no_clean_count;//待清扫数
    private int no_maintain_count;//维修数
    private int unused_room_count;//空房数
    private int room_count;//房间数
    private int userd_room_count;//使用房间数
    private int totle_num;
    private int totle_page;

    public int getNo_clean_count() {
        return no_clean_count;
    }

    public int getNo_maintain_count() {
        return no_maintain_count;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible to every holder of
     * this bean; it is null until set.
     */
    public ArrayList<RoomBean> getResult_list() {
        return result_list;
    }

    public int getRoom_count() {
        return room_count;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public int getUnused_room_count() {
        return unused_room_count;
    }

    public int getUserd_room_count() {
        return userd_room_count;
    }

    public void setNo_clean_count(int no_clean_count) {
        this.no_clean_count = no_clean_count;
    }

    public void setNo_maintain_count(int no_maintain_count) {
        this.no_maintain_count = no_maintain_count;
    }

    public void setResult_list(ArrayList<RoomBean> result_list) {
        this.result_list = result_list;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    public void setUnused_room_count(int unused_room_count) {
        this.unused_room_count = unused_room_count;
    }

    public void setUserd_room_count(int userd_room_count) {
        this.userd_room_count = userd_room_count;
    }


    private ArrayList<RoomBean> result_list;

    /**
     * Prints only result_list. ArrayList formats each RoomBean with the default Object text of
     * class name and hash, since RoomBean overrides no toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "RoomListBean{" +
                "result_list=" + result_list +
                '}';
    }
}

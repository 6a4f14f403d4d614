/*
 * Bundles a CurListInfo and an ExpenseQueryBeanInfo with a hand card number, a room number, a room
 * state, two room people counts, a technician id and two int markers, is_error and is_select. Both
 * nested objects are held by reference and returned unchanged by their getters, so edits made
 * through a getter reach this object. No check relates the two room counts to each other.
 */
package com.valdatro.handneartech.info;

/**
 * 修改开钟成功信息
 */
public class ChangeSusscessInfo {
    /**
     * Empty no-argument constructor; every field starts at null or 0 until its setter runs.
     */
    public ChangeSusscessInfo() {
    }

    private CurListInfo curlist;
    private String hand_card_no;
    /**
     * is_error and is_select are ints, not booleans, so any value is accepted and this class gives
     * none a fixed meaning.
     */
    private int is_error;
    private int is_select;
    private ExpenseQueryBeanInfo itemlist;
    private int room_contain_people;
    private int room_lavecontain_people;
    private String roomno;
    private int roomstate;
    private int technician_id;

    public CurListInfo getCurlist() {
        return curlist;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getIs_error() {
        return is_error;
    }

    public int getIs_select() {
        return is_select;
    }

    public ExpenseQueryBeanInfo getItemlist() {
        return itemlist;
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public String getRoomno() {
        return roomno;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setCurlist(CurListInfo curlist) {
        this.curlist = curlist;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setItemlist(ExpenseQueryBeanInfo itemlist) {
        this.itemlist = itemlist;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }
}

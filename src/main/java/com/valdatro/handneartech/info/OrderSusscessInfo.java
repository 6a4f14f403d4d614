/*
 * Holds the result of placing an order: an error flag, selection state and type, technician code
 * and name, the hand card number, an id list and two technician check values. Every flag is a raw
 * int, so callers compare against codes rather than booleans.
 */
package com.valdatro.handneartech.info;

/**
 * 下单结果 (is_error, technician check).
 */
public class OrderSusscessInfo {
    /**
     * checktechorder and checktechtime are raw ints whose meaning is not fixed here.
     */
    private int checktechorder;
    private int checktechtime;
    private String hand_card_no;
    /**
     * idlist is a single string, not a list type; splitting it is up to the caller.
     */
    private String idlist;
    /**
     * is_error is an int, not a boolean, and it reads 0 when the reply leaves it out.
     */
    private int is_error;
    private int is_select;
    private int ordertechstate;
    private int selecttype;
    private String techcode;
    private String techname;

    public int getChecktechorder() {
        return checktechorder;
    }

    public void setChecktechorder(int checktechorder) {
        this.checktechorder = checktechorder;
    }

    public int getChecktechtime() {
        return checktechtime;
    }

    public void setChecktechtime(int checktechtime) {
        this.checktechtime = checktechtime;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getOrdertechstate() {
        return ordertechstate;
    }

    public void setOrdertechstate(int ordertechstate) {
        this.ordertechstate = ordertechstate;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }
}

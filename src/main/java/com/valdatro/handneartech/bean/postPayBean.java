/*
 * Mutable holder for one payment request: a card number, a price, a pay type code, balance and
 * deposit ids, a list of ListItemBean entries and an adjustment amount with its reason id and
 * text, exposed only through getters and setters with no checks.
 */
package com.valdatro.handneartech.bean;

import java.util.ArrayList;

public class postPayBean {
    private String hand_card_no;
    /**
     * Amounts are binary floats, so most decimal values such as 0.1 are stored slightly off, and
     * sums of payprice and modifymoney can differ from exact decimal arithmetic by small
     * fractions.
     */
    private float payprice;
    private int paytype;
    private int balanceid;
    private int depositid;
    private ArrayList<ListItemBean> service_list;
    private float modifymoney;
    private int modifyreasonid;
    private String modifyinfo;

    public int getBalanceid() {
        return balanceid;
    }

    public int getDepositid() {
        return depositid;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getModifyinfo() {
        return modifyinfo;
    }

    public float getModifymoney() {
        return modifymoney;
    }

    public int getModifyreasonid() {
        return modifyreasonid;
    }

    public float getPayprice() {
        return payprice;
    }

    public int getPaytype() {
        return paytype;
    }

    /**
     * Returns the stored list reference itself, not a copy; it stays null until setService_list is
     * called.
     */
    public ArrayList<ListItemBean> getService_list() {
        return service_list;
    }

    public void setBalanceid(int balanceid) {
        this.balanceid = balanceid;
    }

    public void setDepositid(int depositid) {
        this.depositid = depositid;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setModifyinfo(String modifyinfo) {
        this.modifyinfo = modifyinfo;
    }

    public void setModifymoney(float modifymoney) {
        this.modifymoney = modifymoney;
    }

    public void setModifyreasonid(int modifyreasonid) {
        this.modifyreasonid = modifyreasonid;
    }

    public void setPayprice(float payprice) {
        this.payprice = payprice;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setService_list(ArrayList<ListItemBean> service_list) {
        this.service_list = service_list;
    }
}

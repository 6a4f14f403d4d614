/*
 * Mutable holder for one row of a card search. It keeps the card fields (card_model, card_name,
 * card_no), member fields, counts, a total price, a check flag, isPwd, realshopid, score and
 * state, each behind a plain getter and setter with no validation. Field names mix snake_case and
 * camelCase, so anything that fills this class by name must use exactly these spellings.
 */
package com.valdatro.handneartech.bean;

/**
 * 会员卡搜索结果的一行.
 */
public class MemberListNewBean {
    private int card_model;
    private String card_name;
    private String card_no;
    private int memberId;
    private int memberPayOff;
    /**
     * memberPrice is an int while totalPrice is a float, so combining the two relies on Java's
     * implicit widening from int to float. Going from float back to int needs an explicit cast,
     * which drops the fraction.
     */
    private int memberPrice;
    private int remaintimes;
    private float totalPrice;
    /**
     * The boolean is read through isCheck(), the JavaBean form for booleans, so property-based
     * tools see it under the name check. A new instance starts unchecked.
     */
    private boolean check;
    /**
     * isPwd is camelCase here, while MemberListBean spells the same idea is_pwd. The two classes
     * therefore cannot be filled from one key by a name-based mapper.
     */
    private int isPwd;
    private String memberMobile;
    private int realshopid;
    private int score;
    private int state;

    public int getCard_model() {
        return card_model;
    }

    public void setCard_model(int card_model) {
        this.card_model = card_model;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberPayOff() {
        return memberPayOff;
    }

    public void setMemberPayOff(int memberPayOff) {
        this.memberPayOff = memberPayOff;
    }

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getRemaintimes() {
        return remaintimes;
    }

    public void setRemaintimes(int remaintimes) {
        this.remaintimes = remaintimes;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIsPwd() {
        return isPwd;
    }

    public void setIsPwd(int isPwd) {
        this.isPwd = isPwd;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public int getRealshopid() {
        return realshopid;
    }

    public void setRealshopid(int realshopid) {
        this.realshopid = realshopid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

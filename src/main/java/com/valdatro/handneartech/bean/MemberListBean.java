/*
 * Plain mutable holder for one card row: a balance, a card number, a card price, is_pwd and a
 * score, each behind a getter and setter with no checks. Balance and price are floats, so they
 * carry binary rounding; for example, 0.1f is not exactly one tenth.
 */
package com.valdatro.handneartech.bean;

/**
 * 会员卡列表的一行 (pay by card).
 */
public class MemberListBean {
    private float balance;
    private String card_no;
    private float card_price;
    private int is_pwd;
    private int score;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public float getCard_price() {
        return card_price;
    }

    public void setCard_price(float card_price) {
        this.card_price = card_price;
    }

    public int getIs_pwd() {
        return is_pwd;
    }

    public void setIs_pwd(int is_pwd) {
        this.is_pwd = is_pwd;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

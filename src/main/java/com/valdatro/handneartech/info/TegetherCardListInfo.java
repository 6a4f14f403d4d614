/*
 * Holds one hand card number as a string, with a plain getter and setter that store and return it
 * unchanged.
 */
package com.valdatro.handneartech.info;

public class TegetherCardListInfo {
    private String hand_card_no;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }
}

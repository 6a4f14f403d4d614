/*
 * Groups a list of MessageItemInfo entries under one hand_card_no; the list is held by reference,
 * so changes made through getMessage_list alter this object, and it is null until set.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class CustomerMessageInfo {
    private String hand_card_no;
    private ArrayList<MessageItemInfo> message_list;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public ArrayList<MessageItemInfo> getMessage_list() {
        return message_list;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setMessage_list(ArrayList<MessageItemInfo> message_list) {
        this.message_list = message_list;
    }
}

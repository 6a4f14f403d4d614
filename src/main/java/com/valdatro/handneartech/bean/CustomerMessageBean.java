/*
 * Holds one customer message row: the hand card number, the message text and its time, all as
 * strings.
 */
package com.valdatro.handneartech.bean;

/**
 * 客户留言列表的一行.
 */
public class CustomerMessageBean {
    private String hand_card_no;
    private String message_content;
    /**
     * The time stays a string; any parsing or formatting happens outside this bean.
     */
    private String message_time;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }
}

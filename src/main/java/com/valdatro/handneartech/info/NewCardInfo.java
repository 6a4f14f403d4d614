/*
 * Holds one in-store hand card as four strings: the card number, peercode, room number and send
 * time. There is no validation, so any of them may be null or empty.
 */
package com.valdatro.handneartech.info;

/**
 * 在店手牌.
 */
public class NewCardInfo {
    private String hand_card_no;
    private String peercode;
    private String room_no;
    /**
     * The send time is kept as received text, unparsed; all four fields are null until set.
     */
    private String send_hand_card_time;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getPeercode() {
        return peercode;
    }

    public void setPeercode(String peercode) {
        this.peercode = peercode;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getSend_hand_card_time() {
        return send_hand_card_time;
    }

    public void setSend_hand_card_time(String send_hand_card_time) {
        this.send_hand_card_time = send_hand_card_time;
    }
}

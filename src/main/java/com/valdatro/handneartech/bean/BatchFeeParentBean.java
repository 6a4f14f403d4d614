/*
 * Holds a card number and the groupId that its BatchFeeChildBean rows share, as plain fields with
 * getters and setters.
 */
package com.valdatro.handneartech.bean;

/**
 * 批量小费: one hand card, the group row.
 */
public class BatchFeeParentBean {
    private String card_no;
    private int groupId;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}

/*
 * Holds one card in a card-cancellation result: card number, message text, selection flag, card id
 * and the list of RefundInfo.RefundItem entries attached to it.
 */
package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.RefundInfo;

import java.util.ArrayList;

/**
 * 销卡结果的实类
**/
public class RefundCardBean {

    private String cardNO;//卡号
    private String content;//销卡信息
    private boolean isCheck;//当前列表是否被选中
    private int cardId;//获取每一张卡的id
    private ArrayList<RefundInfo.RefundItem> payTypeList;


    /**
     * Leaves every field at its default: null strings and list, false selection, id 0.
     */
    public RefundCardBean() {
    }

    public int getCardId() {
        return cardId;
    }

    /**
     * The accessors are named getCardNo and setCardNo although the field is cardNO, so search for
     * the accessor names when tracing uses.
     */
    public String getCardNo() {
        return cardNO;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<RefundInfo.RefundItem> getPayTypeList() {
        return payTypeList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNO) {
        this.cardNO = cardNO;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPayTypeList(ArrayList<RefundInfo.RefundItem> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Sets only the number, content and selection. cardId stays 0 and payTypeList stays null until
     * their setters run, so callers must null-check the list.
     */
    public RefundCardBean(String cardNO, String content, boolean isCheck) {
        this.cardNO = cardNO;
        this.content = content;
        this.isCheck = isCheck;
    }
}

/*
 * Holds one service row of a batch-fee screen: its project name and ids, the fee options to offer,
 * the chosen fee and selection flags. groupId ties the row to the BatchFeeParentBean with the same
 * groupId. The fields are plain and mutable, with getters and setters and no logic.
 */
package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.utils.SelectItem;
import java.util.List;

/**
 * 批量小费: one service of a hand card, with the fee options and the chosen fee (-1 = none yet).
 */
public class BatchFeeChildBean {
    /**
     * An int state for the row's clicks, zero until set; its values come from the screens that set
     * it.
     */
    private int clickState;
    private float feeValue;
    /**
     * Any list of SelectItem subtypes can be stored. Because of the wildcard, items can be read as
     * SelectItem, but nothing can be added through this reference.
     */
    private List<? extends SelectItem> feelist;
    private String orderserviceId;
    private String proj_name;
    private boolean select;
    /**
     * Matches the groupId of the BatchFeeParentBean this service belongs to.
     */
    private int groupId;
    private int proj_id;

    public int getClickState() {
        return clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public float getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(float feeValue) {
        this.feeValue = feeValue;
    }

    public List<? extends SelectItem> getFeelist() {
        return feelist;
    }

    public void setFeelist(List<? extends SelectItem> feelist) {
        this.feelist = feelist;
    }

    public String getOrderserviceId() {
        return orderserviceId;
    }

    public void setOrderserviceId(String orderserviceId) {
        this.orderserviceId = orderserviceId;
    }

    public String getProj_name() {
        return proj_name;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getProj_id() {
        return proj_id;
    }

    public void setProj_id(int proj_id) {
        this.proj_id = proj_id;
    }
}

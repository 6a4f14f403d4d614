package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.CardConsumpBeanInfo;

/**
 * 未结账单的一条消费: the fields of CardConsumpBeanInfo, and isproduct (1 for goods).
 */
public class UnpaiedOrderDetailsBean extends CardConsumpBeanInfo {
    private int isproduct;

    public int getIsproduct() {
        return isproduct;
    }

    public void setIsproduct(int isproduct) {
        this.isproduct = isproduct;
    }
}

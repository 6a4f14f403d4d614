/*
 * Holds two ints, derate and settle, with a list of ConSumptionListInfo entries and a list of
 * TipListInfo entries; both lists are returned as the same references stored. The settle and
 * tipslist fields are declared after the accessors, which Java allows because field position in a
 * class body does not limit access.
 */
package com.valdatro.handneartech.info;

import com.valdatro.handneartech.bean.ConSumptionListInfo;

import java.util.List;

/**
 * 收款界面 信息
 */
public class CollectMoneyDetailInfo {
    private int derate;
    private List<ConSumptionListInfo> orderservicelist;

    public int getDerate() {
        return derate;
    }

    public List<ConSumptionListInfo> getOrderservicelist() {
        return orderservicelist;
    }

    public int getSettle() {
        return settle;
    }

    public List<TipListInfo> getTipslist() {
        return tipslist;
    }

    public void setDerate(int derate) {
        this.derate = derate;
    }

    public void setOrderservicelist(List<ConSumptionListInfo> orderservicelist) {
        this.orderservicelist = orderservicelist;
    }

    public void setSettle(int settle) {
        this.settle = settle;
    }

    public void setTipslist(List<TipListInfo> tipslist) {
        this.tipslist = tipslist;
    }

    private int settle;
    private List<TipListInfo> tipslist;
}

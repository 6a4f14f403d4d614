/*
 * Holds one checked-out card: its code, its id and the list of orders on it. Each order is a
 * CollectSuccessInnerBean with a title, class, quantity and price. The list is whatever the setter
 * was given, and no totals are computed here.
 */
package com.valdatro.handneartech.bean;

import java.util.List;

/**
 * 结账成功的一张手牌及其项目.
 */
public class CollectSuccessBean {
    private String lcardcode;
    private int lcardid;
    /**
     * Null until set, so callers that iterate over it must handle null.
     */
    private List<CollectSuccessInnerBean> orderlist;

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public int getLcardid() {
        return lcardid;
    }

    public void setLcardid(int lcardid) {
        this.lcardid = lcardid;
    }

    public List<CollectSuccessInnerBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<CollectSuccessInnerBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Static, so it can be created without an outer CollectSuccessBean instance.
     */
    public static class CollectSuccessInnerBean {
        private int buynum;
        private float realprice;
        private int serviceclass;
        private String servicetitle;

        public int getBuynum() {
            return buynum;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public float getRealprice() {
            return realprice;
        }

        public void setRealprice(float realprice) {
            this.realprice = realprice;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }
    }
}

/*
 * Pairs an lcardcode string with a list of CollectSuccessInnerInfo rows, each holding a buy count,
 * a float real price, and service class and title strings. Rows are plain beans, and no total is
 * computed from buynum and realprice here.
 */
package com.valdatro.handneartech.info;

import java.util.List;

/**
 * 收款成功
 */
public class CollectSuccessInfo {
    private String lcardcode;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace the
     * list without going through the accessors.
     */
    List<CollectSuccessInnerInfo> orderlist;

    public String getLcardcode() {
        return lcardcode;
    }

    public List<CollectSuccessInnerInfo> getOrderlist() {
        return orderlist;
    }

    public void setLcardcode(String lcardcode) {

        this.lcardcode = lcardcode;
    }

    public void setOrderlist(List<CollectSuccessInnerInfo> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Declared static, so a row can be created without an enclosing CollectSuccessInfo instance.
     */
    public static class CollectSuccessInnerInfo {
        private int buynum;
        private float realprice;
        private String serviceclass;
        private String servicetitle;

        public int getBuynum() {
            return buynum;
        }

        public float getRealprice() {
            return realprice;
        }

        public String getServiceclass() {
            return serviceclass;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public void setRealprice(float realprice) {
            this.realprice = realprice;
        }

        public void setServiceclass(String serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }
    }
}

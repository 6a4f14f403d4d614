/*
 * Stores an OrderBean list under a String key for Java serialization. The explicit
 * serialVersionUID keeps older stored copies readable after compatible changes, and OrderBean must
 * be Serializable.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.OrderBean;
import java.io.Serializable;
import java.util.List;

/**
 * OrdersCacheStore 中按 key 保存的订单列表.
 */
public class OrdersCacheData implements Serializable {
    private static final long serialVersionUID = 19840902L;
    private String key;
    private List<OrderBean> orders;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
    }
}

/*
 * Holds only a spread flag, with a getter and setter; it is false until set.
 */
package com.valdatro.handneartech.bean;

/**
 * 客户管理列表的一行.
 */
public class ClientManageBean {
    private boolean spread;

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }
}

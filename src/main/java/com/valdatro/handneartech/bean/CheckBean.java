/*
 * Wraps a single int, iskeep, with a getter and setter.
 */
package com.valdatro.handneartech.bean;

/**
 * 预约核对结果 (iskeep 0 = not kept).
 */
public class CheckBean {
    private int iskeep;

    public int getIskeep() {
        return iskeep;
    }

    public void setIskeep(int iskeep) {
        this.iskeep = iskeep;
    }
}

/*
 * Pairs a MomentBean with an int list position; until set, the bean is null and the position is 0.
 */
package com.valdatro.handneartech.bean;

/**
 * 动态及其在列表中的位置.
 */
public class MomentBeanPack {
    private MomentBean bean;
    private int position;

    public MomentBean getBean() {
        return bean;
    }

    public void setBean(MomentBean bean) {
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

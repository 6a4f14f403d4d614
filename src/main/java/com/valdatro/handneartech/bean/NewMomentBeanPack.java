/*
 * Pairs a NewMomentBean with an int list position; until set, the bean is null and the position is
 * 0.
 */
package com.valdatro.handneartech.bean;

/**
 * 动态及其在列表中的位置.
 */
public class NewMomentBeanPack {
    private NewMomentBean bean;
    private int position;

    public NewMomentBean getBean() {
        return bean;
    }

    public void setBean(NewMomentBean bean) {
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

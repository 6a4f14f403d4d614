/*
 * A service item with an id, a title and an isselect flag. The getter isIsselect() follows the
 * is-prefix bean form for the boolean field isselect.
 */
package com.valdatro.handneartech.bean;

/**
 * 自助呼叫服务项.
 */
public class SelfCallBean {
    private int id;
    private String title;
    private boolean isselect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}

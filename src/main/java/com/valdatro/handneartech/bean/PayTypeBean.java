/*
 * A titled option with a check flag. Because it implements Serializable, it can be put into an
 * Intent or Bundle as a Serializable extra.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 支付类型.
 */
public class PayTypeBean implements Serializable {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

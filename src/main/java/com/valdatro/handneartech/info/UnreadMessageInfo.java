/*
 * Carries three boolean flags for new orders, comments and praisers, all false until set, and can
 * be Java-serialized.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;

public class UnreadMessageInfo implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;

    private boolean new_orders;
    private boolean new_comment;
    private boolean new_praiser;

    public boolean isNew_comment() {
        return new_comment;
    }

    public boolean isNew_orders() {
        return new_orders;
    }

    public boolean isNew_praiser() {
        return new_praiser;
    }

    public void setNew_comment(boolean new_comment) {
        this.new_comment = new_comment;
    }

    public void setNew_orders(boolean new_orders) {
        this.new_orders = new_orders;
    }

    public void setNew_praiser(boolean new_praiser) {
        this.new_praiser = new_praiser;
    }
}

/*
 * Holds one CancelState string; the constructor starts it as empty text, so getCancelState returns
 * non-null unless setCancelState is given null.
 */
package com.valdatro.handneartech.info;

/**
 *  撤销预钟
 */
public class CancelPreInfo {
    private String CancelState;

    public CancelPreInfo(){
        CancelState = "";
    }
    public String getCancelState() {
        return CancelState;
    }

    public void setCancelState(String cancelState) {
        CancelState = cancelState;
    }
}

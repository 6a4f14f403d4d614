/*
 * Holds a single success flag, which is false until setIsSuccess stores true.
 */
package com.valdatro.handneartech.info;

public class QcodeChangeInfo {

    private boolean IsSuccess;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }
}

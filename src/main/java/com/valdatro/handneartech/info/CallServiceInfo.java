/*
 * Holds one call service as an int id and a String title, each set and read through plain
 * accessors with no checks; unset fields read as 0 and null.
 */
package com.valdatro.handneartech.info;

/**
 * 呼叫服务通信类
 */
public class CallServiceInfo {
    private int callserviceid;
    private String callservicetitle;

    public int getCallserviceid() {
        return callserviceid;
    }

    public String getCallservicetitle() {
        return callservicetitle;
    }

    public void setCallserviceid(int callserviceid) {
        this.callserviceid = callserviceid;
    }

    public void setCallservicetitle(String callservicetitle) {
        this.callservicetitle = callservicetitle;
    }
}

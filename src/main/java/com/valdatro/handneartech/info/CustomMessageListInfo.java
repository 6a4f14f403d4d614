/*
 * Pairs an int paystate with a list of CustomerMessageInfo records; both are stored and returned
 * as given, and the list is null until setResult_list is called.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class CustomMessageListInfo {
    private int paystate;
    private List<CustomerMessageInfo> result_list;

    public int getPaystate() {
        return paystate;
    }

    public List<CustomerMessageInfo> getResult_list() {
        return result_list;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setResult_list(List<CustomerMessageInfo> result_list) {
        this.result_list = result_list;
    }
}

/*
 * Holds a single int remain_time, which reads 0 until setRemain_time is called.
 */
package com.valdatro.handneartech.info;

public class DepartureInfo {
    private int remain_time;

    public int getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(int remain_time) {
        this.remain_time = remain_time;
    }
}

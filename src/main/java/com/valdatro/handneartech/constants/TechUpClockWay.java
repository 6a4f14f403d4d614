/*
 * Maps the four up-clock ways (rotate, assign clock, assign board, call clock) to codes 0–3.
 */
package com.valdatro.handneartech.constants;

public enum TechUpClockWay {
    ROTATE(0),//轮钟
    ASSIGN_CLOCK(1),//点钟
    ASSIGN_BOARD(2),//插钟
    CALL_CLOCK(3);//叫钟
    private final int mValue;
    TechUpClockWay(int v){
        mValue=v;
    }

    public int getValue() {
        return mValue;
    }
}

/*
 * Maps the states SENDING, SUCCESS and FAILURE to codes 0, 1 and 2.
 */
package com.valdatro.handneartech.constants;

public enum State{
    SENDING(0),
    SUCCESS(1),
    FAILURE(2);
    private final int mValue;
    State(int v){
        mValue = v;
    }
    public int getValue(){
        return mValue;
    }
}

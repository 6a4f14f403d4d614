/*
 * Maps message kinds to non-contiguous codes such as 12, 33, 51 and 52; declaration order differs
 * from code order.
 */
package com.valdatro.handneartech.constants;

public enum MessageType{
    SYSTEM(1), APPOINTMENT(2), UPCLOCK(3), CANCEL_UPCLOCK(33), CHANGE_PROJ(51), CHANGE_ROOM(52), SELF_SERVICE_MESSAGE(12);

    private final int mValue;

    MessageType(int v){
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }
    
}

/*
 * Maps sex values to codes: ALL is -1, MAN 0, WOMAN 1.
 */
package com.valdatro.handneartech.constants;

public enum SexType{
    ALL(-1),MAN(0),WOMAN(1);
    private final int mValue;
    SexType(int v){
        mValue = v;
    }
    public int getValue(){
        return mValue;
    }
}

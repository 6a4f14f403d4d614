/*
 * Maps gender choices to integer codes, with -1 for secret, so codes differ from ordinals.
 */
package com.valdatro.handneartech.constants;

public enum GenderType {
    GENDER_SECRET(-1),
    GENDER_MALE(0),
    GENDER_FEMALE(1);
    private final int mValue;
    GenderType(int v) {
        mValue = v;
    }
    public int getValue() {
        return mValue;
    }
}

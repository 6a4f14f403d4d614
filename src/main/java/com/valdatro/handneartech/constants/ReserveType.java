/*
 * Distinguishes technician reservations (0) from room reservations (1) by a fixed integer code.
 */
package com.valdatro.handneartech.constants;

public enum ReserveType{
    TECHNICIAN_RESERVE(0), ROOM_RESERVE(1);
    private final int mValue;

    ReserveType(int v) {
        mValue = v;
    }

    public int getValue() {
        return mValue;
    }
}

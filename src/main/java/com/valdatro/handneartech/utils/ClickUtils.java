/*
 * Treats a call within 500 ms of the last accepted call as a double click; rejected calls leave
 * the shared timestamp unchanged.
 */
package com.valdatro.handneartech.utils;

public class ClickUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

package com.valdatro.handneartech.widget;

/**
 * Asked before a wiiSwitch flips on a touch: false leaves the switch as it is.
 */
public interface OnTouchCheckListener {
    boolean isCanTouch();
}

package com.valdatro.handneartech.widget;

/**
 * Told when a wiiSwitch is flipped: state 1 is on, 0 is off.
 */
public interface OnSwitchChangedListener {
    void onSwitchChanged(wiiSwitch switchView, int state);
}

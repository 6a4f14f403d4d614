/*
 * One callback whose boolean tells whether the soft keyboard now shows.
 */
package com.valdatro.handneartech;

/**
 * 软键盘显示、隐藏回调
 */
public interface SoftKeyboardListener {
    void onSoftKeyBoardVisible(boolean visible);
}

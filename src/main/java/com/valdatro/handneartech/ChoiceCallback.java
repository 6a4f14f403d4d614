/*
 * A single callback that hands back a chosen result as a plain Object.
 */
package com.valdatro.handneartech;

/**
 * 列表选择结果回调
 */
public interface ChoiceCallback {
    void callbackChoseResult(Object data);
}

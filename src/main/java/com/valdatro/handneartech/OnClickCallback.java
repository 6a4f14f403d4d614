/*
 * A single no-argument, no-result callback, fired on a click.
 */
package com.valdatro.handneartech;

/**
 * 点击回调
 */
public interface OnClickCallback {
    void onclick();
}

/*
 * A single callback that receives the new selected count as an int.
 */
package com.valdatro.handneartech;

/**
 * 选中数量变化回调
 */
public interface NumChangeListener {
    void onNumChange(int num);
}

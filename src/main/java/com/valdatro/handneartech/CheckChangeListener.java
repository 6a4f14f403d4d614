/*
 * A single callback that receives the new choice as an untyped Object.
 */
package com.valdatro.handneartech;

/**
 * 选项切换回调，参数为新选中项的序号
 */
public interface CheckChangeListener {
    void onCheckChanged(Object t);
}

/*
 * A single callback reporting a clicked list position as an int.
 */
package com.valdatro.handneartech;

/**
 * 列表项点击回调
 */
public interface ItemClickListener {
    void itemClick(int position);
}

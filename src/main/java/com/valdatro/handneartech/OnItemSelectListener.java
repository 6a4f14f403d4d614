/*
 * Reports a selected item together with its position in one call.
 */
package com.valdatro.handneartech;

/**
 * 筛选项选中回调
 */
public interface OnItemSelectListener {
    void onSelectItem(Object item, int position);
}

/*
 * Five callbacks: cancel, two operations, and item clicks by object or by position.
 */
package com.valdatro.handneartech;

/**
 * 操作对话框回调：取消、两个操作按钮和列表项
 */
public interface ClickActionListener {
    void clickCancel();

    void clickOperation1();

    void clickOperation2();

    void clickItem(Object item);

    void clickItem(int position);
}

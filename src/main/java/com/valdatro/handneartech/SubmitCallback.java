/*
 * Submit passes the typed text and an item; cancel passes nothing.
 */
package com.valdatro.handneartech;

/**
 * 输入对话框提交、取消回调
 */
public interface SubmitCallback {
    void handleSubmit(String input, Object item);

    void handleCancel();
}

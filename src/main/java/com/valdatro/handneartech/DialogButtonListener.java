/*
 * onPostBtnClick and onNegitiveBtnClick, one per dialog button, each taking no arguments.
 */
package com.valdatro.handneartech;

/**
 * 对话框按钮回调
 */
public interface DialogButtonListener {
    void onPostBtnClick();

    void onNegitiveBtnClick();
}

/*
 * One no-argument, no-result method an implementer supplies for the back key.
 */
package com.valdatro.handneartech;

/**
 * 返回键回调：宿主页面按返回键时先交给它处理
 */
public interface BackPressCallback {
    void popbackFunc();
}

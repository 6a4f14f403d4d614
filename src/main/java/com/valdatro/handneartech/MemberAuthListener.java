/*
 * Four callbacks, given a member id, input strings, nothing, or an item.
 */
package com.valdatro.handneartech;

/**
 * 会员验证对话框回调
 */
public interface MemberAuthListener {
    void onSendCode(String memberId);

    void onPostBtnClick(String[] inputs);

    void onNegitiveBtnClick();

    void onAuthOp(Object item);
}

/*
 * Handles the pay-password dialog for PayBillActivity. A non-empty password starts payOrderMoney,
 * while an empty one shows a prompt and hides the keyboard. The negative button clears the
 * activity's passwordDialog reference, and a chosen auth option is forwarded to checkAuthSPec with
 * its id and title.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.MemberAuthListener;
import com.valdatro.handneartech.utils.ToastUtils;

/**
 * @description： 输入支付密码callback
 */
class PayBillPasswordCallback implements MemberAuthListener {
    final PayBillActivity outerActivity;

    PayBillPasswordCallback(PayBillActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onAuthOp(Object item) {
        // The item must be a PrintItemBean; any other type throws ClassCastException here.
        PrintItemBean authOp = (PrintItemBean) item;
        outerActivity.checkAuthSPec(authOp.getId(), authOp.getTitle());
    }

    @Override
    public void onNegitiveBtnClick() {
        outerActivity.passwordDialog = null;
    }

    @Override
    public void onPostBtnClick(String[] inputs) {
        // Only the first input is read, so inputs must hold at least one element.
        if (TextUtils.isEmpty(inputs[0])) {
            ToastUtils.showCustomMessage("请输入密码");
            // The window token comes from the dialog's current focus, so passwordDialog must be
            // non-null and have a focused view at this point.
            outerActivity.HideSoftInput(outerActivity.passwordDialog.getCurrentFocus().getWindowToken
                    ());
        } else {
            String newPassword = inputs[0].toString();
            outerActivity.payOrderMoney(newPassword, 3, "");
        }
    }

    @Override
    public void onSendCode(String code) {
    }
}

/*
 * Forwards the member authorization dialog's events to PayBillActivity: choosing an item, closing,
 * submitting a code and requesting a code.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.MemberAuthListener;
import com.valdatro.handneartech.utils.ToastUtils;

class PayBillAuthCallback implements MemberAuthListener {
    final PayBillActivity activity;

    PayBillAuthCallback(PayBillActivity activity) {
        this.activity= activity;
    }

    @Override
    public void onAuthOp(Object obj) {
        // obj must be a PrintItemBean, or the cast throws.
        PrintItemBean bean = (PrintItemBean) obj;
        activity.checkAuthSPec(bean.getId(),bean.getTitle());
    }

    @Override
    public void onNegitiveBtnClick() {
        activity.authDialog = null;
    }

    @Override
    public void onPostBtnClick(String[] result) {
        // result[0] holds the entered code. An empty or null value shows a toast and stops before
        // payOrderMoney is called.
        if(TextUtils.isEmpty(result[0])){
            ToastUtils.showCustomMessage("请输入验证码");
            return;
        }
        activity.payOrderMoney("",1,result[0].toString());
    }

    @Override
    public void onSendCode(String memberId) {
        // memberId is not passed on.
        activity.sendAuthCode();
    }
}

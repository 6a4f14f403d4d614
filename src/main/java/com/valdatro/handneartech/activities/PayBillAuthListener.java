/*
 * Connects the member-auth dialog to PayBillActivity. A picked item is checked through
 * checkAuthSPec, and cancelling clears the dialog reference. Posting checks both inputs before
 * calling RunMemberAuth with the authType and sourceType stored at construction.
 */
package com.valdatro.handneartech.activities;

import android.text.TextUtils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.MemberAuthListener;
import com.valdatro.handneartech.utils.ToastUtils;

class PayBillAuthListener implements MemberAuthListener
{
    final PayBillActivity activity;
    
    final int authType;
    
    final int sourceType;
    
    PayBillAuthListener(PayBillActivity paybillactivity, int i, int j)
    {
        activity = paybillactivity;
        authType = i;
        sourceType = j;
    }
    
    public void onAuthOp(Object obj)
    {
        // The object passed in must be a PrintItemBean, or the cast throws ClassCastException.
        PrintItemBean item = (PrintItemBean)obj;
        activity.checkAuthSPec(item.getId(), item.getTitle());
    }
    
    public void onNegitiveBtnClick()
    {
        // Clearing the reference matters because onPostBtnClick reads authDialog.
        activity.authDialog = null;
    }
    
    public void onPostBtnClick(String aString[])
    {
        // Expects at least two entries, and the first empty one wins. Its message is shown and the
        // keyboard is hidden through authDialog's focused view, so authDialog must be set and must
        // hold focus.
        if (TextUtils.isEmpty(aString[0]))
        {
            ToastUtils.showCustomMessage("\u8BF7\u8F93\u5165\u7528\u6237\u624B\u673A\u53F7");
            activity.HideSoftInput(activity.authDialog.getCurrentFocus().getWindowToken());
        }
        else if (TextUtils.isEmpty(aString[1]))
        {
            ToastUtils.showCustomMessage("\u8BF7\u8F93\u5165\u5BC6\u7801");
            activity.HideSoftInput(activity.authDialog.getCurrentFocus().getWindowToken());
        }
        else
        {
            activity.RunMemberAuth(authType, aString[0], aString[1], sourceType);
        }
    }
    
    /**
     * Sending a code does nothing here.
     */
    public void onSendCode(String s)
    {
    }
}

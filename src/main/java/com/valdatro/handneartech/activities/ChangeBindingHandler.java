/*
 * Handler that turns message codes sent to ChangeBindingActivity into feedback on the activity's
 * context. Codes 5, 6 and 3 each show a toast, code 2 stores the new mobile number in
 * HandNearUserInfo and shows a confirmation dialog, and any other code is ignored.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CommonDialog;

class ChangeBindingHandler extends Handler {

    final ChangeBindingActivity activity;

    ChangeBindingHandler(ChangeBindingActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
            case 5:
                ToastUtils.show(activity.activity, "TOAST_MSG_REGISTER_AUTHCODE_ERROR");
                break;
            case 6:
                ToastUtils.show(activity.activity, "TOAST_MSG_REGISTER_MOBILE_REGISTERED");
                break;
            case 3:
                ToastUtils.show(activity.activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                break;
            case 2:
                // Code 2 expects msg.obj to be the mobile number as a String; any other type makes
                // the cast throw.
                String mobile = (String)msg.obj;
                // The number is stored before the dialog is built, so the saved user info changes
                // even if the dialog is never confirmed.
                HandNearUserInfo.getInstance(activity.activity).setTelephone(mobile);
                CommonDialog.AlertDialogBuilder alertDialogBuilder1 = new CommonDialog.AlertDialogBuilder(activity.activity);
                alertDialogBuilder1.setTitle("新手机号更改成功！\n可通过手机号+密码的方式\n登录摩术师");
                // The button listener is given this handler and the builder it belongs to.
                alertDialogBuilder1.setNormalPositiveButtonListener("我知道了！",new FinishActivityDialogListener(this,alertDialogBuilder1));
                alertDialogBuilder1.create().show();
                break;
        }
    }
}

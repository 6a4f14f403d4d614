/*
 * Turns password-change result codes into UI feedback. Code 1 logs the user out and makes them log
 * in again through a dialog that cannot be dismissed. Codes 2 to 4 show a specific error toast and
 * turn the submit button back on so the user can retry.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

class ChangePasswordHandler extends Handler {
    final ChangePasswordActivity activity;

    ChangePasswordHandler(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Any what value other than 1 to 4 is ignored.
     */
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                ToastUtils.show(this.activity, "TOAST_MSG_CHANGE_SUCCESS");
                // The user token is cleared and the logged-in flag reset before the dialog shows.
                // Login state is therefore already gone even if the user never taps the button.
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_token("");
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
                MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this.activity);
                builder.setMessage("密码修改成功，请重新登录").setPositiveButton("确定", new RelogonDialogClickListener(this));
                Dialog dialog = builder.create();
                // The dialog cannot be cancelled, so the only way out is the positive button,
                // which leads to RelogonDialogClickListener.
                dialog.setCancelable(false);
                dialog.show();
                break;
            case 2:
                ToastUtils.show(this.activity, "TOAST_MSG_CHANGE_FAIL");
                // Re-enabling the button lets the user submit again after a failure.
                this.activity.submitBtn.setEnabled(true);
                break;
            case 3:
                ToastUtils.show(this.activity, "TOAST_MSG_PASSWORD_ORIGINAL_PASSWORD_ERROR");
                this.activity.submitBtn.setEnabled(true);
                break;
            case 4:
                ToastUtils.show(this.activity, "TOAST_MSG_PASSWORD_NEW_PASSWORD_FORMAT_ERROR");
                this.activity.submitBtn.setEnabled(true);
        }

    }
}

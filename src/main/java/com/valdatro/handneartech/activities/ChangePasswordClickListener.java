/*
 * Checks the old and new password fields when the change-password button is tapped, shows a toast
 * for the first rule that fails, and otherwise starts ChangePasswordTask with both values. The
 * checks run in a fixed order: empty old, empty new, old length, new length, equality, then the
 * character set of the old and then the new password.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ToastUtils;

class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = activity.oldPasswordEdit.getEditableText().toString();
        String newPassword = activity.newPasswordEdit.getEditableText().toString();
        if (oldPassword.equals("")) {
            ToastUtils.show(activity, "TOAST_MSG_PASSWORD_OLD_PASSWORD_NOT_NULL");
        } else if (newPassword.equals("")) {
            ToastUtils.show(activity, "TOAST_MSG_PASSWORD_NEW_PASSWORD_NOT_NULL");
        } else if (oldPassword.length() <= 20 && oldPassword.length() >= 6) {
            if (newPassword.length() <= 20 && newPassword.length() >= 6) {
                if (oldPassword.equals(newPassword)) {
                    ToastUtils.show(activity, "TOAST_MSG_PASSWORD_NEW_OLD_PASSWORD_CAN_NOT_SAME");
                } else if (!oldPassword.matches("^[_a-zA-Z0-9]{6,20}$")) {
                    ToastUtils.show(activity, "TOAST_MSG_REGISTER_OLD_PASSWORD_FORMAT_ERROR");
                } else if (!newPassword.matches("^[_a-zA-Z0-9]{6,20}$")) {
                    ToastUtils.show(activity, "TOAST_MSG_REGISTER_NEW_PASSWORD_FORMAT_ERROR");
                } else {
                    // Disabled before the task is queued so a second tap cannot send another
                    // request; this listener never enables it again.
                    activity.submitBtn.setEnabled(false);
                    HttpTaskExecutor.executeHttpTask(new ChangePasswordTask(this, oldPassword, newPassword));
                }
            } else {
                ToastUtils.show(activity, "TOAST_MSG_PASSWORD_NEW_PASSWORD_FORMAT_ERROR");
            }
        } else {
            ToastUtils.show(activity, "TOAST_MSG_PASSWORD_OLD_PASSWORD_FORMAT_ERROR");
        }
    }
}

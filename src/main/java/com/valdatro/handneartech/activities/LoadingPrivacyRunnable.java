/*
 * Decides where the loading screen goes next. A logged-in user starts the message service and goes
 * to the main screen. A logged-out user who has already agreed goes to the launch screen.
 * Otherwise a privacy-policy dialog is shown once, with exit and agree buttons and a clickable
 * message.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.widget.MessageDialog;

class LoadingPrivacyRunnable implements Runnable {
    final LoadingActivity activity;

    LoadingPrivacyRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if(HandNearUserInfo.getInstance(this.activity.getApplication()).isLogon()) {
            // If the loading screen was stopped while this waited, it just finishes instead of
            // starting the service and main screen.
            if(this.activity.stopped) {
                this.activity.finish();
                return;
            }

            Intent serviceIntent = new Intent(this.activity, GetNewMessageService.class);
            this.activity.startService(serviceIntent);
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        } else if(!this.activity.privacyDialogShown) {
            // The "isAgree" preference defaults to false, so a first launch always reaches the
            // dialog.
            if(PreferenceUtils.getInstance().getBoolean("isAgree", false)) {
                this.activity.startActivity(new Intent(this.activity, LaunchActivity.class));
                this.activity.finish();
                return;
            }

            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this.activity);
            builder.setTitle("隐私政策");
            builder.setMessage("请务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：为了向你提供更好的工作协助等，我们需要被允许拍照等操作。你可以阅读<font color=\'#2280FF\'>《隐私政策》</font>了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
            builder.setNegativeButton("暂不使用", new ExitAppDialogListener(this));
            builder.setPositiveButton("同意", new AgreeDialogListener(this));
            Dialog dialog = builder.create();
            // The dialog does not close on an outside touch, so the user must press one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            this.activity.privacyDialogShown = true;
            // The message view is looked up after show(), and a click on it is handled by
            // LoadingPrivacyLinkClickListener.
            TextView textView = (TextView) dialog.findViewById(R.id.message);
            textView.setOnClickListener(new LoadingPrivacyLinkClickListener(this));
        }

    }
}

/*
 * Routes LoadingActivity messages. 0 opens MainActivity and finishes the activity. 1 goes to login
 * when the stored isAgree preference is true and otherwise shows the privacy-policy dialog. 2
 * shows that dialog without checking isAgree, and 3 shows an order detail dialog from the
 * message's OrderDetailsBean. The privacyDialogShown flag stops messages 1 and 2 from opening a
 * second dialog; the two dialog branches share text but use different listener classes, each given
 * this handler.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.widget.MessageDialog;

class LoadingHandler extends Handler {
    final LoadingActivity activity;

    LoadingHandler(LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        } else if (msg.what == 1) {
            // This return comes before the isAgree check, so once a dialog has been shown even an
            // agreed user is not sent to login by this message.
            if (this.activity.privacyDialogShown) {
                return;
            }
            LogUtil.debug("------------222");
            if (PreferenceUtils.getInstance().getBoolean("isAgree", false)) {
                this.activity.navigateToLogin();
            } else {
                MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this.activity);
                builder.setTitle("隐私政策");
                builder.setMessage("请务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：" + "为了向你提供更好的工作协助等，我们需要被允许拍照等操作。你可以阅读<font color='#2280FF'>《隐私政策》</font>了解详细信息。" + "如你同意，请点击“同意”开始接受我们的服务。");
                builder.setNegativeButton("暂不使用", new ExitDialogListener(this));
                builder.setPositiveButton("同意", new PrivacyAgreeListener(this));
                Dialog dialog = builder.create();
                // Tapping outside does not close the dialog, so the user must pick one of its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Set right after show, so a later 1 or 2 message returns early.
                this.activity.privacyDialogShown = true;
                ((TextView) dialog.findViewById(R.id.message)).setOnClickListener(new PrivacyAgreementListener(this));
            }
        } else if (msg.what == 2) {
            LogUtil.debug("------------333");
            // Unlike message 1, this branch ignores isAgree and shows the dialog whenever none has
            // been shown yet.
            if (this.activity.privacyDialogShown) {
                return;
            }
            MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this.activity);
            builder.setTitle("隐私政策");
            builder.setMessage("请务必审慎阅读，充分理解“隐私政策”各条款，包括但不限于：" + "为了向你提供更好的工作协助等，我们需要被允许拍照等操作。你可以阅读<font color='#2280FF'>《隐私政策》</font>了解详细信息。" + "如你同意，请点击“同意”开始接受我们的服务。");
            builder.setNegativeButton("暂不使用", new ExitConfirmListener(this));
            builder.setPositiveButton("同意", new PrivacyAgreeDialogListener(this));
            Dialog dialog2 = builder.create();
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
            this.activity.privacyDialogShown = true;
            ((TextView) dialog2.findViewById(R.id.message)).setOnClickListener(new PrivacyLinkClickListener(this));
        } else if (msg.what == 3) {
            // msg.obj must be an OrderDetailsBean, or the cast throws.
            OrderDetailsBean information = (OrderDetailsBean) msg.obj;
            this.activity.showOrderDetailDialog(this.activity, information);
        }
    }
}

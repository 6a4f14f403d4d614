/*
 * Handles the feedback submit button. Taps within two seconds of the last accepted one are
 * ignored; accepted taps check the text and pass it to the activity's submitFeedback.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.ToastUtils;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - activity.submitTime > 2000) {
            // The timestamp is stored before the checks, so even a tap that ends in a toast blocks
            // the next two seconds.
            activity.submitTime = System.currentTimeMillis();
            String feedbackContent = null;
            if (activity.contentEdit.getEditableText() != null) {
                feedbackContent = activity.contentEdit.getEditableText().toString();
            }
            if (feedbackContent == null || feedbackContent.equals("")) {
                ToastUtils.show(activity, "TOAST_MSG_FEEDBACK_CONTENT_NOT_NULL");
            } else if (!"".equals(HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token())) {
                // Counts UTF-16 chars: 140 is accepted, 141 is refused.
                if (feedbackContent.length() > 140) {
                    ToastUtils.show(activity, "TOAST_MSG_FEEDBACK_BELLOW_140");
                } else {
                    activity.submitFeedback(feedbackContent);
                }
            }
        }
    }
}

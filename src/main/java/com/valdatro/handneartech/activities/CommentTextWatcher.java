/*
 * Enables 发送 and colours it blue only while the comment box holds non-whitespace text, and greys
 * it out otherwise.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 评论输入：有内容时“发送”可点，空内容时置灰
 */
class CommentTextWatcher implements TextWatcher {
    final MomentInfoActivity activity;

    CommentTextWatcher(MomentInfoActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Because of trim, a box holding only spaces counts as empty. The check runs after every
        // edit, so the button follows the text.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            activity.sendCommentButton.setEnabled(false);
            activity.sendCommentButton.setTextColor(Color.parseColor("#9A9A9A"));
        } else {
            activity.sendCommentButton.setEnabled(true);
            activity.sendCommentButton.setTextColor(Color.parseColor("#368fc8"));
        }
    }
}

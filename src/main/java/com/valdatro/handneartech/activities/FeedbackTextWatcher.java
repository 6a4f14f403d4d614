/*
 * Live character counter shared by two screens. The feedback screen uses a fixed limit of 140, and
 * the evaluation screen takes its limit from its maxInputLength. After each edit the watcher
 * writes "count/limit字符" into that screen's tip view and turns it red once the limit is passed.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valdatro.handneartech.R;

class FeedbackTextWatcher implements TextWatcher {
    final Activity activity;
    /**
     * The limit is fixed when the watcher is built, so a later change to the activity's
     * maxInputLength is not picked up.
     */
    final int maxLength;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
        this.maxLength = 140;
    }

    FeedbackTextWatcher(EvaulateUserActivity activity) {
        this.activity = activity;
        this.maxLength = activity.maxInputLength;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Typing 145 characters on the feedback screen shows "145/140字符" in red. At exactly 140 it
     * uses the normal explain colour, because only counts strictly over the limit turn red.
     */
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // The count view is looked up here: the screen assigns it after adding this watcher.
        TextView countTv = activity instanceof FeedbackActivity ? ((FeedbackActivity) activity).promptText
                : ((EvaulateUserActivity) activity).tipText;
        countTv.setText(text.length() + "/" + maxLength + "字符");
        if(text.length() > maxLength) {
            countTv.setTextColor(this.activity.getResources().getColor(R.color.red));
        } else {
            countTv.setTextColor(this.activity.getResources().getColor(R.color.list_explain_text_color));
        }

    }
}

package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.handneartech.R;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        this.activity.countTv.setText(text.length() + "/140字符");
        if(text.length() > 140) {
            this.activity.countTv.setTextColor(this.activity.getResources().getColor(R.color.red));
        } else {
            this.activity.countTv.setTextColor(this.activity.getResources().getColor(R.color.list_explain_text_color));
        }

    }
}

/*
 * Shows the save button of ChangeNicknameActivity only while the nickname field holds at least two
 * characters, checking again after every text change.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdatro.handneartech.utils.LogUtil;

class NicknameTextWatcher implements TextWatcher {

    final ChangeNicknameActivity activity;

    NicknameTextWatcher(ChangeNicknameActivity holder){
        this.activity = holder;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LogUtil.infoWithTag("ChangeNicknameActivity", charSequence.toString());
        // The length is read from the field without trimming, so "A" hides the button while "AB",
        // or even two spaces, shows it.
        int len = activity.nicknameEdit.getText().toString().length();
        if (len>=2) {
            activity.saveButton.setVisibility(View.VISIBLE);
        } else {
            activity.saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

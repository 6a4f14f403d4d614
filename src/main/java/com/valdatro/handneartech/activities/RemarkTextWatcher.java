/*
 * Copies the remark field's text into the activity's preChangeInfo after every edit, so it always
 * holds the whole current text, not just the changed part.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备注输入：写入修改后的预约
 */
class RemarkTextWatcher implements TextWatcher {
    final ChangeTechAppointmentActivity activity;

    RemarkTextWatcher(ChangeTechAppointmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so both earlier callbacks are empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        this.activity.preChangeInfo.setRemark(editable.toString());
    }
}

/*
 * Keeps the appointment's customer name in step with the input field. After each edit, the whole
 * text, trimmed, is written into activity.preOrder.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 客户姓名输入：写入预约单
 */
class NameWatcher implements TextWatcher {
    final AddAppointmentOnlyTechActivity activity;

    NameWatcher(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // An entry made only of spaces is stored as an empty name.
        this.activity.preOrder.setUsername(editable.toString().trim());
    }
}

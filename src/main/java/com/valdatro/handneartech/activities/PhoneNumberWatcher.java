/*
 * Copies a watched field's text into the activity's preOrder as its telephone on every edit; of
 * the three TextWatcher hooks, only afterTextChanged acts.
 */
package com.valdatro.handneartech.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号（后4位）输入：写入预约单
 */
class PhoneNumberWatcher implements TextWatcher {
    final AddAppointmentOnlyTechActivity activity;

    PhoneNumberWatcher(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // Leading and trailing spaces are trimmed before storing, and an emptied field stores an
        // empty string rather than clearing the value.
        this.activity.preOrder.setTelephone(editable.toString().trim());
    }
}

/*
 * Closes the add-appointment screen at once when nothing has been entered, and otherwise asks the
 * user to confirm, since leaving would drop what was typed.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

class CancelOnClickListener implements View.OnClickListener {
    final AddAppointmentOnlyTechActivity activity;

    CancelOnClickListener(AddAppointmentOnlyTechActivity addAppointmentOnlyTechActivity) {
        this.activity = addAppointmentOnlyTechActivity;
    }

    /**
     * Each `^` binds before `&&`, so "" gives true^false and null gives false^true, both true,
     * while any other text gives false; username must also be null.
     */
    @Override
    public void onClick(View v) {
        // nothing filled in yet: close without asking
        if ("".equals(this.activity.preOrder.getContent()) ^ this.activity.preOrder.getContent() == null
                && "".equals(this.activity.preOrder.getTelephone()) ^ this.activity.preOrder.getTelephone() == null
                && this.activity.preOrder.getUsername() == null) {
            this.activity.finish();
        } else {
            this.activity.showCancelDialog("取消会丢失填写的信息\n是否确认?");
        }
    }
}

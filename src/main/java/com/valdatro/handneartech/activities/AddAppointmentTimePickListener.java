/*
 * Hides the soft keyboard, then opens a date-time popup at the bottom centre of the main view for
 * the appointment time. It sets the activity's shared roomIndex to 1 before the popup is built,
 * where the technician picker sets 2, and both popups report to the same activity.callback.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.DateTimePickerPopup;

class AddAppointmentTimePickListener implements View.OnClickListener {

    final AddAppointmentOnlyTechActivity activity;

    AddAppointmentTimePickListener(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Keyboard-hiding failures are ignored so that the picker always opens.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                    (Context
                            .INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken
                        () != null) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception ex) {
        }
        // Written before the popup is created, so callback code reading roomIndex already sees 1.
        activity.roomIndex = 1;
        // This constructor also takes 2 and the pre-order time read from the HandNearUserInfo
        // singleton, which is built from AppLoader's instance.
        DateTimePickerPopup popup = new DateTimePickerPopup(activity, activity.callback, 2,
                HandNearUserInfo.getInstance(AppLoader.getInstance()).getPreOrderTime());
        popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}

/*
 * Click handler that first hides the soft keyboard when a focused view has one up, then sets the
 * activity's roomIndex to 0 and opens a DateTimePickerPopup wired to the activity's shared
 * callback.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.widget.DateTimePickerPopup;

/**
 * 客户预抵时间：roomIndex 0 marks this picker for the shared callback (AddAppointmentTimeListener).
 */
class AddAppointmentArrivePickListener implements View.OnClickListener {

    final AddAppointmentOnlyTechActivity activity;

    AddAppointmentArrivePickListener(AddAppointmentOnlyTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hiding the keyboard is best effort: any exception is swallowed so the picker still
        // opens.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs a focused view with a window token; without one there is nothing to hide from.
            if (inputMethodManager.isActive() && activity.getCurrentFocus() != null
                    && activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ex) {
        }
        activity.roomIndex = 0;
        DateTimePickerPopup popup = new DateTimePickerPopup(activity, activity.callback);
        // Anchored at the bottom center of R.id.main with no offset.
        popup.showAtLocation((View) activity.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}

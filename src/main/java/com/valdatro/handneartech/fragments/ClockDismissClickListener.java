/*
 * Closes the popup of the UpOrDownClockFragment it was built with, and sends no change, unlike the
 * confirm listener.
 */
package com.valdatro.handneartech.fragments;

import android.view.View;

class ClockDismissClickListener implements View.OnClickListener {
        final UpOrDownClockFragment fragment;

        ClockDismissClickListener(UpOrDownClockFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.popupWindow.dissmiss();
        }
    }

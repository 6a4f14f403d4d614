package com.valdatro.handneartech.fragments;

import android.view.View;

class ClockConfirmClickListener implements View.OnClickListener {
        final UpOrDownClockFragment fragment;

        ClockConfirmClickListener(UpOrDownClockFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The popup is closed before the change is sent for the fragment's current
            // orderServiceId, with the level and sex picked in it.
            fragment.popupWindow.dissmiss();
            fragment.requestUpdateTech(fragment.orderServiceId);
        }
    }

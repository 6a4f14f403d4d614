package com.valdatro.handneartech.fragments;

import android.view.View;

class ClockConfirmClickListener implements View.OnClickListener {
        final UpOrDownClockFragment fragment;

        ClockConfirmClickListener(UpOrDownClockFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // The popup is closed before validation starts. Validation uses the fragment's current
            // orderServiceId.
            fragment.popupWindow.dissmiss();
            fragment.requestValidate(fragment.orderServiceId);
        }
    }

/*
 * The positive-button handler for a dialog, built around a NewMineFragment. It asks the fragment
 * to submit a leave request of type 0, which posts to the ask-for-leave endpoint, and then closes
 * the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class ConfirmClearPrinterListener implements DialogInterface.OnClickListener {
        final NewMineFragment fragment;

        ConfirmClearPrinterListener(NewMineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            NewMineFragment.doSubmitLeaveRequest(fragment, 0);
            dialog.dismiss();
        }
    }

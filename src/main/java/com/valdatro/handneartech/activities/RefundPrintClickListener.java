/*
 * Print button handler on the refund success page. It builds a PrinterManager with a
 * PrintCallbackHandler, stores it as secondPrinterHelper and then asks it for printer info,
 * passing false.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.utils.PrinterManager;

class RefundPrintClickListener implements View.OnClickListener {
    final RefundSuccessActivity outerActivity;

    RefundPrintClickListener(RefundSuccessActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onClick(View view) {
        // Each click creates a fresh manager that replaces the one stored before.
        outerActivity.secondPrinterHelper = new PrinterManager(outerActivity, new PrintCallbackHandler(this));
        outerActivity.secondPrinterHelper.getPrinterInfo(false);
    }
}

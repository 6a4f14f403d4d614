/*
 * Buttons of the printer-info dialog. The negative button brings up MainActivity with the same
 * flags as the printer-list dialog, and the positive button asks printerInfoHelper for the printer
 * info again, passing false.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.DialogButtonListener;

class PrinterInfoDialogListener implements DialogButtonListener {
    final ConsumptionDetailPrintCallback host;

    PrinterInfoDialogListener(ConsumptionDetailPrintCallback host) {
        this.host = host;
    }

    @Override
    public void onNegitiveBtnClick() {
        Intent intent = new Intent(host.activity, MainActivity.class);
        intent.setFlags(0x24000000);
        host.activity.startActivity(intent);
    }

    @Override
    public void onPostBtnClick() {
        host.activity.printerInfoHelper.getPrinterInfo(false);
    }
}

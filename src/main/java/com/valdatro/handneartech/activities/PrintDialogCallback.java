/*
 * Handles the buttons of the receipt confirmation dialog. Confirm prints the activity's printData
 * when a printer is present, and back returns to MainActivity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;

import com.valdatro.handneartech.DialogButtonListener;

/**
 * 小票确认框
 */
class PrintDialogCallback implements DialogButtonListener
{
    final ConsumptionDetailPrintCallback owner;

    PrintDialogCallback( ConsumptionDetailPrintCallback owner )
    {
        this.owner = owner;
    }

    /**
     * 点击确定后回调执行
     */
    @Override
    public void onPostBtnClick()
    {
        // With no printer, the confirm click does nothing at all.
        if( this.owner.activity.printManager.printer != null )
        {
            // 打印小票
            this.owner.activity.printManager.printer.OverOrderPrint( this.owner.activity.printData );
        }
    }

    /**
     * 点击返回后回调执行
     */
    @Override
    public void onNegitiveBtnClick()
    {

        Intent intent = new Intent( this.owner.activity, MainActivity.class );
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and finishes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
        this.owner.activity.startActivity( intent );
    }
}

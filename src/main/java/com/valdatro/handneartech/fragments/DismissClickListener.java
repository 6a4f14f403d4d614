/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button index the
 * dialog reports.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NewMineFragment mineFragment;

    DismissClickListener(NewMineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        arg0.dismiss();

    }
}

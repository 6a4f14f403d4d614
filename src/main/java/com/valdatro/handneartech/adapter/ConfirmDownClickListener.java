/*
 * Dialog button handler that closes the dialog and passes its item to the adapter fragment's
 * RequestDownClock.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.UpdownitemBean;

class ConfirmDownClickListener implements DialogInterface.OnClickListener {
    final UpOrDownClockAdapter owner;
    final UpdownitemBean bean;

    ConfirmDownClickListener(UpOrDownClockAdapter upOrDownClockAdapter, UpdownitemBean itemBean) {
        owner = upOrDownClockAdapter;
        bean = itemBean;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        // The item is the one captured when the handler was built, not one looked up by position
        // at click time.
        dialogInterface.dismiss();
        owner.fragment.RequestDownClock(bean);
    }
}

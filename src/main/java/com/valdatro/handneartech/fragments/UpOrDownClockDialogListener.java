/*
 * Handles a dialog button for UpOrDownClockFragment by closing the dialog, then requesting with
 * the adapter item at currentIndex, addServiceId and 1.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.bean.UpdownitemBean;

class UpOrDownClockDialogListener implements DialogInterface.OnClickListener {
    final UpOrDownClockFragment fragment;

    UpOrDownClockDialogListener(UpOrDownClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment's fields are read at click time, not when the listener was built; the
        // button pressed is ignored.
        dialog.dismiss();
        fragment.RequestXuzhong(fragment.listAdapter.getList().get(fragment.currentIndex),
                fragment.addServiceId,1);
    }
}
